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

    private static final String STATUS_A = filter("A");

    private static final String STATUS_C = filter("C");

    @BeforeEach
    void clearRows() {
        List.of("sch_schedule", "bd_sch_config", "bill").forEach(e -> QueryServiceHelper.rows(e).clear());
        QueryServiceHelper.rows("bill").add(row("billstatus", "A"));
    }

    @Test
    void enablesAndDisablesSchedulesOnlyOnce() {
        DynamicObject enabled = config("C", true, schedule("0"), STATUS_A);
        DynamicObject disabled = config("C", true, schedule("1"), STATUS_C);
        run();
        assertEquals("1", enabled.getString("schschedule.status"));
        assertEquals("0", disabled.getString("schschedule.status"));
        run();
        assertEquals("1", enabled.getString("schschedule.status"));
        assertEquals("0", disabled.getString("schschedule.status"));
    }

    @Test
    void appliesTheSavedFilterAndTakesABlankTagForAnyRow() {
        DynamicObject filtered = config("C", true, schedule("1"), STATUS_C);
        DynamicObject blank = config("C", true, schedule("1"), " ");
        run();
        assertEquals("0", filtered.getString("schschedule.status"));
        assertEquals("1", blank.getString("schschedule.status"));
    }

    @Test
    void leavesConfigsOutsideTheQueryAndWithoutScheduleAlone() {
        DynamicObject notAudited = config("A", true, schedule("0"), null);
        DynamicObject noBill = config("C", false, schedule("0"), null);
        config("C", true, null, null);
        run();
        assertEquals("0", notAudited.getString("schschedule.status"));
        assertEquals("0", noBill.getString("schschedule.status"));
    }

    private static void run() {
        new FiSchedualConfigTask().execute(RequestContext.get(), new HashMap<>());
    }

    private static DynamicObject schedule(String status) {
        DynamicObject schedule = row("id", "S" + QueryServiceHelper.rows("sch_schedule").size(), "status", status);
        QueryServiceHelper.rows("sch_schedule").add(schedule);
        return schedule;
    }

    private static DynamicObject config(String status, boolean withBill, DynamicObject schedule, String filterTag) {
        DynamicObject config = row("enable", "1", "canclose", "1", "status", status, "schschedule", schedule,
                "selbill", withBill ? row("number", "bill") : null, "selbillfilter_tag", filterTag);
        QueryServiceHelper.rows("bd_sch_config").add(config);
        return config;
    }

    private static String filter(String billStatus) {
        return "{\"filterRow\":[{\"fieldName\":\"billstatus\",\"compareType\":\"=\",\"value\":\"" + billStatus + "\"}]}";
    }

    private static DynamicObject row(Object... namesAndValues) {
        DynamicObject row = new DynamicObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return row;
    }
}
