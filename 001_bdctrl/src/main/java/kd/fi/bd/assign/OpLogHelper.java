package kd.fi.bd.assign;

import kd.bos.form.IFormView;
import kd.bos.servicehelper.log.LogServiceHelper;

public class OpLogHelper {

    /**
     * Writes one operation-log entry of the form for the organization.
     */
    public void addOperateLog(IFormView view, String opName, String description, Long orgId) {
        LogServiceHelper.addLog(view.getEntityId(), opName, description, orgId);
    }
}
