package net.dravator.mainclient.mvp.model.entity.base;

import java.io.Serializable;

/**
 * Envelope of every backend answer: {"code":"0","message":"...","data":...,"timestamp":1700000000000}.
 * A code of "0" means success; static JSON files carry their version in timestamp.
 */
public class BaseResponse<T> implements Serializable {

    /**
     * Code of a success.
     */
    public static final String SUCCESS_CODE = "0";
    /**
     * Code the server answers after repeated failed password logins.
     */
    public static final String MULTIPLE_FAILURES_CODE = "10010";

    private String code;
    private String message;
    private T data;
    private long timestamp;

    public BaseResponse() {
    }

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    public boolean isMultipleFailures() {
        return MULTIPLE_FAILURES_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
