/*
 * Looks up a service key in a fixed table of implementation class names and returns the singleton
 * instance that TypesContainer holds for that class.
 */
package kd.fi.fibd.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.TypesContainer;
import kd.bos.dataentity.resource.ResManager;

public class ServiceFactory {

    /**
     * Filled once by the static block and only read afterwards. Keys are lookup names and values
     * are fully qualified class names.
     */
    private static Map<String, String> serviceMap = new HashMap<>(16);

    static {
        serviceMap.put("AccountRelevantInit",            "kd.fi.bd.upgradeservice.AccountRelevantInitService");
        serviceMap.put("AccountingsysInit",              "kd.fi.bd.upgradeservice.AccountingsysInitService");
        serviceMap.put("InsertYXKExpenseitemServiceImpl","kd.fi.bd.upgradeservice.InsertYXKExpenseitemServiceImpl");
        serviceMap.put("BookRegisterUpgradeService",     "kd.fi.bd.upgradeservice.BookRegisterUpgradeService");
        serviceMap.put("BillParamUpgradeService",        "kd.fi.bd.upgradeservice.BillParamUpgradeService");
        serviceMap.put("DtxAccountRefService",           "kd.fi.bd.opplugin.account.dtxservice.DtxAccountRefService");

    }

    public static Object getService(String serviceName) {
        String className = serviceMap.get(serviceName);
        if (className == null) {
            // An unknown key, including null, fails at once with a localized message naming the
            // key, instead of returning null.
            throw new RuntimeException(String.format(ResManager.loadKDString("%s对应的服务实现未找到", "ServiceFactory_0", "fi-bd-servicehelper"), serviceName));
        }

        // Callers get back a plain Object and must cast it to the type they expect.
        return TypesContainer.getOrRegisterSingletonInstance(className);
    }
}
