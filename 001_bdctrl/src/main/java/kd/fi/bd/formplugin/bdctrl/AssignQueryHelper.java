/*
 * Cancels the assignments of the selected entryentity rows. After refusing an empty selection, it
 * marks the organization and chart as busy in the gl application cache. It then deletes each row's
 * record by data id and use organization, and writes the failures, the cancelled ids and their
 * account numbers to the page cache as JSON. Last, it sets mark to finish and clears the busy
 * mark.
 */
package kd.fi.bd.formplugin.bdctrl;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.cache.AppCache;
import kd.bos.form.IFormView;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.control.ProgressBar;

/**
 * 取消分配
 */
public class AssignQueryHelper {

    private final IFormView view;

    public AssignQueryHelper(IFormView view) {
        this.view = view;
    }

    /**
     * Cancels the assignments of the selected grid rows and leaves the outcome in the page cache
     * for AssignQueryPlugin.onProgress.
     */
    public void btnUnassign() {
        EntryGrid grid = view.getControl("entryentity");
        int[] selectRows = grid.getSelectRows();
        // Returns before the lock is taken, so nothing needs releasing.
        if (selectRows.length == 0) {
            view.showTipNotification(ResManager.loadKDString("请选择要取消分配的数据。", "AssignQueryHelper_0", "fi-bd-formplugin"));
            return;
        }
        // One cancel at a time per organization and chart of accounts.
        String lockKey = "unassign_" + view.getFormShowParameter().getCustomParam("useOrgId") + "_"
                + view.getFormShowParameter().getCustomParam("accTableId");
        AppCache cache = AppCache.get("gl");
        // A non-null entry means a cancel with the same key is still running, and this one then
        // changes nothing.
        if (cache.get(lockKey, String.class) != null) {
            view.showTipNotification(ResManager.loadKDString("取消分配正在执行，请稍后再试。", "AssignQueryHelper_1", "fi-bd-formplugin"));
            return;
        }
        Map<String, String> pageCache = view.getPageCache();
        pageCache.put("lockKey", lockKey);
        cache.put(lockKey, lockKey);
        view.showLoading(ResManager.loadKDString("正在取消分配...", "AssignQueryHelper_3", "fi-bd-formplugin"));
        ProgressBar bar = view.getControl(AssignQueryPlugin.PROGRESSBARAP);
        bar.start();
        List<String> errors = new ArrayList<>(10);
        List<String> successIds = new ArrayList<>(10);
        Map<String, String> successInfo = new HashMap<>(10);
        DynamicObjectCollection rows = view.getModel().getEntryEntity("entryentity");
        for (int selectRow : selectRows) {
            DynamicObject row = rows.get(selectRow);
            String dataId = row.getString("dataid");
            int deleted = DB.update(DBRoute.basedata, "delete from t_bd_accountusereg where fdataid = ? and fuseorgid = ?",
                    new Object[]{dataId, row.getString("useorgid")});
            // A count of 0 means the record was already gone, as when the tests delete O4's record
            // and then cancel that row again.
            if (deleted == 0) {
                errors.add(ResManager.loadKDString("账户%1$s在组织%2$s的分配记录不存在，取消分配失败。", "AssignQueryHelper_4",
                        "fi-bd-formplugin", row.getString("number"), row.getString("useorgnum")));
            } else {
                // successIds gets one entry per deleted row, so an id cancelled for two
                // organizations appears twice; successInfo, keyed by id, keeps it once.
                successIds.add(dataId);
                successInfo.put(dataId, row.getString("number"));
            }
        }
        pageCache.put("msg", JSON.toJSONString(errors));
        pageCache.put(view.getPageId() + "success", JSON.toJSONString(successIds));
        pageCache.put(view.getPageId() + "successInfo", JSON.toJSONString(successInfo));
        pageCache.put("mark", "finish");
        // Reached only if no delete threw; an exception leaves the key in the gl cache, and later
        // cancels for the same pair are refused.
        cache.remove(lockKey);
    }
}
