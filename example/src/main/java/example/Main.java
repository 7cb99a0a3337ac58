/*
 * Walks through three scenarios and prints each outcome: service lookups by name, two runs of
 * FiSchedualConfigTask over configs built in QueryServiceHelper rows, and the assignment query on
 * H2. In the query scenario the grid is opened, narrowed to account 1001, and has rows cancelled.
 */
package example;

import java.util.EventObject;
import java.util.HashMap;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.ProgressBar;
import kd.bos.form.field.BasedataEdit;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.fi.bd.formplugin.bdctrl.AssignQueryPlugin;
import kd.fi.bd.opplugin.schedual.FiSchedualConfigTask;
import kd.fi.fibd.servicehelper.ServiceFactory;

/** Does the host platform's part: calls each plug-in as the platform would and prints what comes back. */
public class Main {

    /**
     * A saved bill filter that matches only rows whose billstatus is C.
     */
    private static final String AUDITED_ONLY = "{\"filterRow\":[{\"fieldName\":\"billstatus\",\"compareType\":\"=\",\"value\":\"C\"}]}";

    public static void main(String[] args) {
        lookUpServices();
        runScheduleConfigTask();
        queryAssignments();
    }

    private static void lookUpServices() {
        System.out.println("== ServiceFactory ==");
        Object first = ServiceFactory.getService("AccountRelevantInit");
        System.out.println("AccountRelevantInit -> " + first.getClass().getName());
        // Looked up by the class's simple name rather than by a short name.
        System.out.println("DtxAccountRefService -> " + ServiceFactory.getService("DtxAccountRefService").getClass().getName());
        System.out.println("same instance on the second call: " + (first == ServiceFactory.getService("AccountRelevantInit")));
        // Looking up an unknown name throws; the catch lets the demo go on to the next step.
        try {
            ServiceFactory.getService("UnknownService");
        } catch (RuntimeException e) {
            System.out.println("UnknownService -> " + e.getMessage());
        }
    }

    private static void runScheduleConfigTask() {
        System.out.println("== FiSchedualConfigTask ==");
        // The payable has status C and the receivable A, so the filter on C matches only the
        // payable.
        QueryServiceHelper.rows("ap_payable").add(row("billstatus", "C"));
        QueryServiceHelper.rows("ar_receivable").add(row("billstatus", "A"));
        List<DynamicObject> schedules = QueryServiceHelper.rows("sch_schedule");
        // S2 starts on (1) and the others off (0); the configs below pick them by list index.
        for (String[] s : new String[][]{{"S1", "0"}, {"S2", "1"}, {"S3", "0"}, {"S5", "0"}}) {
            schedules.add(row("id", s[0], "status", s[1]));
        }
        // By the rules the schedule test checks, S1 should turn 1 (the payable matches C), S2 turn
        // 0 (the receivable is A) and S3 turn 1 (blank tag).
        addConfig("C", "ap_payable", schedules.get(0), AUDITED_ONLY);
        addConfig("C", "ar_receivable", schedules.get(1), AUDITED_ONLY);
        addConfig("C", "ar_receivable", schedules.get(2), " ");
        // No schedule; the next config is in status A and uses S5.
        addConfig("C", "ap_payable", null, null);
        addConfig("A", "ap_payable", schedules.get(3), null);
        // Printing after each run shows whether the second run changes any status.
        for (int run = 1; run <= 2; run++) {
            new FiSchedualConfigTask().execute(RequestContext.get(), new HashMap<>());
            StringBuilder line = new StringBuilder("after run " + run + ":");
            schedules.forEach(s -> line.append(' ').append(s.getString("id")).append('=').append(s.getString("status")));
            System.out.println(line);
        }
    }

    private static void queryAssignments() {
        System.out.println("== 查询已分配 ==");
        // Nothing is dropped first, since with the default db.url the in-memory database is new in
        // each JVM.
        DB.update(DBRoute.basedata, "RUNSCRIPT FROM 'classpath:/bdctrl.sql'", null);
        DB.update(DBRoute.basedata, "RUNSCRIPT FROM 'classpath:/sample.sql'", null);
        // The same four controls the tests register: grid, progress bar, account picker and cancel
        // button.
        IFormView view = new IFormView("bd_assignquery", new EntryGrid("entryentity"), new ProgressBar(AssignQueryPlugin.PROGRESSBARAP),
                new BasedataEdit("accountview"), new Control("btnunassign"));
        FormShowParameter parameter = view.getFormShowParameter();
        // Opening parameters: organization 100, chart 1, accounts 1001, 1002 and 1122, and ids 1
        // to 3.
        parameter.setCustomParam("useOrgId", 100L);
        parameter.setCustomParam("accTableId", 1L);
        parameter.setCustomParam("accNumbers", List.of("1001", "1002", "1122"));
        parameter.setCustomParam("ids", List.of(1L, 2L, 3L));
        view.getModel().setValue("accountview", new DynamicObjectCollection());
        AssignQueryPlugin plugin = new AssignQueryPlugin();
        plugin.setView(view);
        plugin.initialize();
        plugin.registerListener(new EventObject(view));
        plugin.afterCreateNewData(new EventObject(view));
        printGrid("opened", view);

        System.out.println("F7 filters: " + view.<BasedataEdit>getControl("accountview").openF7().getListFilterParameter().getQFilters());
        DynamicObjectCollection picked = new DynamicObjectCollection();
        // Picked account 1001 with id 1, wrapped in an fbasedataid row the way the picker value is
        // held.
        picked.add(row("fbasedataid", row("id", 1L, "number", "1001")));
        Object old = view.getModel().getValue("accountview");
        view.getModel().setValue("accountview", picked);
        // setValue fires no event here, so propertyChanged is called directly to reload the grid.
        plugin.propertyChanged(new PropertyChangedArgs("accountview", new ChangeData(old, picked)));
        printGrid("account 1001 picked", view);

        unassign(view, 0, 1);
        printGrid("two rows cancelled", view);
        System.out.println("(another user cancels 1001 for EX)");
        // If the row cancelled next is 1001 for organization 200, its delete finds nothing and the
        // failure message is shown.
        DB.update(DBRoute.basedata, "DELETE FROM t_bd_accountusereg WHERE fdataid = 1 AND fuseorgid = 200", null);
        unassign(view, 0);
    }

    private static void unassign(IFormView view, int... rows) {
        view.<EntryGrid>getControl("entryentity").selectRows(rows);
        view.getControl("btnunassign").click();
        ProgressBar bar = view.getControl(AssignQueryPlugin.PROGRESSBARAP);
        // Returns once tick reports false, after the whole cancel has run.
        while (bar.tick()) {
        }
    }

    private static void printGrid(String title, IFormView view) {
        System.out.println("grid, " + title + ":");
        for (DynamicObject r : view.getModel().getEntryEntity("entryentity")) {
            System.out.printf("  %s %s | created by %s | admin %s | used by %s (%s)%n", r.get("number"), r.get("name"),
                    r.get("createorg"), r.get("adminorg"), r.get("useorg"), r.get("useorgnum"));
        }
    }

    /**
     * Unlike the test's helper, this always sets the bill; the schedule and tag may be null.
     */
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
