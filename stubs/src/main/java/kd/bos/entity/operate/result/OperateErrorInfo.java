package kd.bos.entity.operate.result;

import kd.bos.entity.validate.ErrorLevel;

/** Stand-in for the platform's error line of an operation result. */
public class OperateErrorInfo {

    private String message;

    public OperateErrorInfo(String errorCode, ErrorLevel level, String pkValue) {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
