package kd.bos.entity.operate.result;

import java.util.List;
import java.util.Map;

/** Stand-in for the platform's operation result; shows its message and error lines. */
public class OperationResult {

    private String message;

    private List<OperateErrorInfo> allErrorInfo = List.of();

    public void setAllErrorInfo(List<OperateErrorInfo> allErrorInfo) {
        this.allErrorInfo = allErrorInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // The counts and ids below are not shown by this stand-in.
    public void setSuccess(boolean success) {
    }

    public void setBillCount(int billCount) {
    }

    public void setSuccessPkIds(List<Object> successPkIds) {
    }

    public void setBillNos(Map<Object, String> billNos) {
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(message);
        allErrorInfo.forEach(e -> s.append("\n  ").append(e.getMessage()));
        return s.toString();
    }
}
