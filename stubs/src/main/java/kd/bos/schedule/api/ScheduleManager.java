package kd.bos.schedule.api;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.QueryServiceHelper;

/** Stand-in for the platform's schedule service: sets the status of rows of entity "sch_schedule". */
public class ScheduleManager {

    public void enableSchedule(String scheduleId) {
        setStatus(scheduleId, "1");
    }

    public void disableSchedule(String scheduleId) {
        setStatus(scheduleId, "0");
    }

    /**
     * Prints and edits in-memory rows; the platform's scheduler updates its own store.
     */
    private void setStatus(String scheduleId, String status) {
        System.out.println("ScheduleManager: schedule " + scheduleId + " -> status " + status);
        for (DynamicObject schedule : QueryServiceHelper.rows("sch_schedule")) {
            if (scheduleId.equals(schedule.getString("id"))) {
                schedule.set("status", status);
            }
        }
    }
}
