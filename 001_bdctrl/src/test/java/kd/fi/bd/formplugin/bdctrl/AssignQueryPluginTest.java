/*
 * Calls AssignQueryPlugin's event methods on a hand-built view over a freshly scripted H2 database
 * and compares the grid it fills. open sets organization, chart 1, account numbers and ids 10 and
 * 20, then fires initialize, registerListener and afterCreateNewData. unassign selects rows,
 * clicks the cancel button and ticks the progress bar until it stops, and grid turns rows into
 * sorted strings so their order does not matter.
 */
package kd.fi.bd.formplugin.bdctrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EventObject;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.control.Control;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.ProgressBar;
import kd.bos.form.field.BasedataEdit;
import kd.bos.servicehelper.log.LogServiceHelper;

class AssignQueryPluginTest {

    /**
     * Fields in each expected row: account number, name, creating org, admin org, using org and
     * that org's number.
     */
    private static final String CASH_O2 = "1001 现金 总部 总部 子公司 O2";

    private static final String CASH_O4 = "1001 现金 总部 总部 外部 O4";

    private static final String RECEIVABLE_O2 = "1122 应收 外部 外部 子公司 O2";

    private static final String RECEIVABLE_O3 = "1122 应收 外部 外部 孙公司 O3";

    /**
     * Kept from open so a test can fire further events on the same plugin instance.
     */
    private AssignQueryPlugin plugin;

    @BeforeEach
    void resetDatabase() {
        // Everything is dropped first, so rows deleted by an earlier test come back.
        for (String sql : new String[]{"DROP ALL OBJECTS", "RUNSCRIPT FROM 'classpath:/bdctrl.sql'", "RUNSCRIPT FROM 'classpath:/assign-test.sql'"}) {
            DB.update(DBRoute.basedata, sql, null);
        }
    }

    @Test
    void listsAssignmentsOfSubOrganizationsAndOfOwnAccounts() {
        assertEquals(List.of(CASH_O4, CASH_O2, RECEIVABLE_O2, RECEIVABLE_O3), grid(open(1L, "1001", "1122")));
    }

    @Test
    void listsOnlyOwnAccountsWithoutSubOrganizations() {
        // Organization 4 gets only the 1122 rows even though 1001 is passed as well.
        assertEquals(List.of(RECEIVABLE_O2, RECEIVABLE_O3), grid(open(4L, "1001", "1122")));
    }

    @Test
    void filtersThePickerAndReloadsWithThePickedAccounts() {
        IFormView view = open(1L, "1001", "1122");
        // The picked value is a row collection whose fbasedataid holds the account; only its
        // number, 1122, is set.
        DynamicObject account = new DynamicObject();
        account.set("number", "1122");
        DynamicObjectCollection picked = new DynamicObjectCollection();
        picked.add(new DynamicObject());
        picked.get(0).set("fbasedataid", account);
        Object old = view.getModel().getValue("accountview");
        view.getModel().setValue("accountview", picked);
        // setValue raises no event in this setup, so the test fires propertyChanged itself with
        // the old and new values.
        plugin.propertyChanged(new PropertyChangedArgs("accountview", new ChangeData(old, picked)));
        assertEquals(List.of(RECEIVABLE_O2, RECEIVABLE_O3), grid(view));
        BasedataEdit accountView = view.getControl("accountview");
        // The picker is limited to the ids passed in and to chart 1; with accTableId 0 the chart
        // condition is dropped.
        assertEquals("[id in [10, 20], accounttable.id = 1]", accountView.openF7().getListFilterParameter().getQFilters().toString());
        view.getFormShowParameter().setCustomParam("accTableId", 0L);
        assertEquals("[id in [10, 20]]", accountView.openF7().getListFilterParameter().getQFilters().toString());
    }

    @Test
    void cancelsSelectedAssignmentsAndReportsThoseAlreadyGone() {
        IFormView view = open(1L, "1001");
        // Row 0 is the O2 assignment, since only the O4 row remains afterwards.
        unassign(view, 0);
        assertTrue(view.shown.contains("success: 操作成功。"));
        assertTrue(LogServiceHelper.LOGS.get(0).contains("取消分配, 取消分配完成, org 1"));
        assertEquals(List.of(CASH_O4), grid(view));
        // Removing O4's record outside the plugin makes the next cancel delete nothing.
        DB.update(DBRoute.basedata, "DELETE FROM t_bd_accountusereg WHERE fuseorgid = 4", null);
        unassign(view, 0);
        // The failure is the next-to-last message shown, and the row still leaves the grid.
        assertTrue(view.shown.get(view.shown.size() - 2).endsWith("账户1001在组织O4的分配记录不存在，取消分配失败。"));
        assertEquals(List.of(), grid(view));
    }

    IFormView open(long orgId, String... accNumbers) {
        IFormView view = new IFormView("bd_assignquery", new EntryGrid("entryentity"), new ProgressBar(AssignQueryPlugin.PROGRESSBARAP),
                new BasedataEdit("accountview"), new Control("btnunassign"));
        view.getFormShowParameter().setCustomParam("useOrgId", orgId);
        view.getFormShowParameter().setCustomParam("accTableId", 1L);
        view.getFormShowParameter().setCustomParam("accNumbers", List.of(accNumbers));
        view.getFormShowParameter().setCustomParam("ids", List.of(10L, 20L));
        view.getModel().setValue("accountview", new DynamicObjectCollection());
        plugin = new AssignQueryPlugin();
        plugin.setView(view);
        plugin.initialize();
        plugin.registerListener(new EventObject(view));
        plugin.afterCreateNewData(new EventObject(view));
        return view;
    }

    private static void unassign(IFormView view, int... rows) {
        view.<EntryGrid>getControl("entryentity").selectRows(rows);
        view.getControl("btnunassign").click();
        ProgressBar bar = view.getControl(AssignQueryPlugin.PROGRESSBARAP);
        // Returns only after tick reports false, so the assertions see the finished cancel.
        while (bar.tick()) {
        }
    }

    /** The grid's rows, sorted: the SQL orders by account number only. */
    static List<String> grid(IFormView view) {
        // Sorting by code point puts CASH_O4 before CASH_O2, as 外 precedes 子, and RECEIVABLE_O2
        // before RECEIVABLE_O3, as 子 precedes 孙.
        return view.getModel().getEntryEntity("entryentity").stream().map(r -> String.join(" ", r.getString("number"), r.getString("name"),
                r.getString("createorg"), r.getString("adminorg"), r.getString("useorg"), r.getString("useorgnum"))).sorted().toList();
    }
}
