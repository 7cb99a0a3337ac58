/*
 * Runs FiSchedualConfigTask over the sch_schedule, bd_sch_config and bill row lists of
 * QueryServiceHelper, then reads each config's schedule status through the dotted name
 * schschedule.status. The cases expect a schedule to become 1 when the config's saved filter
 * matches a bill row or its tag is blank, and 0 when the filter does not match. A config in status
 * A or without a bill keeps its status.
 */
package kd.fi.bd.opplugin.schedual;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.QueryServiceHelper;

class FiSchedualConfigTaskTest {

    @BeforeEach
    void clearRows() {
        List.of("sch_schedule", "bd_sch_config", "bill").forEach(e -> QueryServiceHelper.rows(e).clear());
        // The one bill has status A, so only a filter on A matches it.
        QueryServiceHelper.rows("bill").add(row("billstatus", "A"));
    }

    @Test
    void switchesSchedulesOnceBySavedFilterOrAnyRowForABlankTag() {
        DynamicObject enabled = config("C", true, "0", "A");
        DynamicObject disabled = config("C", true, "1", "C");
        DynamicObject blank = config("C", true, "1", null);
        // The second run must leave every status as the first run set it.
        for (int run = 0; run < 2; run++) {
            run();
            assertEquals("1", enabled.getString("schschedule.status"));
            assertEquals("0", disabled.getString("schschedule.status"));
            assertEquals("1", blank.getString("schschedule.status"));
        }
    }

    @Test
    void leavesConfigsOutsideTheQueryAndWithoutScheduleAlone() {
        DynamicObject notAudited = config("A", true, "0", null);
        DynamicObject noBill = config("C", false, "0", null);
        // Nothing is asserted on this config; run must still finish with its schedule null.
        config("C", true, null, null);
        run();
        assertEquals("0", notAudited.getString("schschedule.status"));
        assertEquals("0", noBill.getString("schschedule.status"));
    }

    private static void run() {
        new FiSchedualConfigTask().execute(RequestContext.get(), new HashMap<>());
    }

    /** A config; without scheduleStatus it has no schedule, without billStatus its filter tag is blank. */
    private static DynamicObject config(String status, boolean withBill, String scheduleStatus, String billStatus) {
        List<DynamicObject> schedules = QueryServiceHelper.rows("sch_schedule");
        // Ids follow the list size (S0, S1, …), so each schedule id is distinct.
        DynamicObject schedule = scheduleStatus == null ? null : row("id", "S" + schedules.size(), "status", scheduleStatus);
        if (schedule != null) {
            schedules.add(schedule);
        }
        // A single space is the blank tag; otherwise the tag is a one-row saved filter, e.g.
        // billstatus = C.
        String filterTag = billStatus == null ? " "
                : "{\"filterRow\":[{\"fieldName\":\"billstatus\",\"compareType\":\"=\",\"value\":\"" + billStatus + "\"}]}";
        DynamicObject config = row("enable", "1", "canclose", "1", "status", status, "schschedule", schedule,
                "selbill", withBill ? row("number", "bill") : null, "selbillfilter_tag", filterTag);
        QueryServiceHelper.rows("bd_sch_config").add(config);
        return config;
    }

    private static DynamicObject row(Object... namesAndValues) {
        DynamicObject row = new DynamicObject();
        // Names and values alternate, so an odd count throws on the missing last value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }
}
