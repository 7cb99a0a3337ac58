package example;

import java.util.HashMap;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.fi.bd.opplugin.schedual.FiSchedualConfigTask;
import kd.fi.fibd.servicehelper.ServiceFactory;

/** Does the host platform's part: calls each plug-in as the platform would and prints what comes back. */
public class Main {

    private static final String AUDITED_ONLY = "{\"filterRow\":[{\"fieldName\":\"billstatus\",\"compareType\":\"=\",\"value\":\"C\"}]}";

    public static void main(String[] args) {
        lookUpServices();
        runScheduleConfigTask();
    }

    private static void lookUpServices() {
        System.out.println("== ServiceFactory ==");
        Object first = ServiceFactory.getService("AccountRelevantInit");
        System.out.println("AccountRelevantInit -> " + first.getClass().getName());
        System.out.println("DtxAccountRefService -> " + ServiceFactory.getService("DtxAccountRefService").getClass().getName());
        System.out.println("same instance on the second call: " + (first == ServiceFactory.getService("AccountRelevantInit")));
        try {
            ServiceFactory.getService("UnknownService");
        } catch (RuntimeException e) {
            System.out.println("UnknownService -> " + e.getMessage());
        }
    }

    private static void runScheduleConfigTask() {
        System.out.println("== FiSchedualConfigTask ==");
        QueryServiceHelper.rows("ap_payable").add(row("billstatus", "C"));
        QueryServiceHelper.rows("ar_receivable").add(row("billstatus", "A"));
        List<DynamicObject> schedules = QueryServiceHelper.rows("sch_schedule");
        for (String[] s : new String[][]{{"S1", "0"}, {"S2", "1"}, {"S3", "0"}, {"S5", "0"}}) {
            schedules.add(row("id", s[0], "status", s[1]));
        }
        // S1: disabled, its bill has an audited row; S2: enabled, its bill has none; S3: blank filter;
        // then a config without schedule and one not audited.
        addConfig("C", "ap_payable", schedules.get(0), AUDITED_ONLY);
        addConfig("C", "ar_receivable", schedules.get(1), AUDITED_ONLY);
        addConfig("C", "ar_receivable", schedules.get(2), " ");
        addConfig("C", "ap_payable", null, null);
        addConfig("A", "ap_payable", schedules.get(3), null);
        for (int run = 1; run <= 2; run++) {
            new FiSchedualConfigTask().execute(RequestContext.get(), new HashMap<>());
            StringBuilder line = new StringBuilder("after run " + run + ":");
            schedules.forEach(s -> line.append(' ').append(s.getString("id")).append('=').append(s.getString("status")));
            System.out.println(line);
        }
    }

    private static void addConfig(String status, String bill, DynamicObject schedule, String filterTag) {
        QueryServiceHelper.rows("bd_sch_config").add(row("enable", "1", "canclose", "1", "status", status,
                "selbill", row("number", bill), "schschedule", schedule, "selbillfilter_tag", filterTag));
    }

    private static DynamicObject row(Object... namesAndValues) {
        DynamicObject row = new DynamicObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }
}
