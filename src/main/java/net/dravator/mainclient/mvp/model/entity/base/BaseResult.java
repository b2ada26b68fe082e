package net.dravator.mainclient.mvp.model.entity.base;

import java.io.Serializable;

/**
 * Older envelope of the list services: {"state":0,"message":"...","data":...,"hasMore":true}.
 * A state of 0 means success.
 */
public class BaseResult<T> implements Serializable {

    private int state;
    private String message;
    private T data;
    private boolean hasMore;

    /**
     * The same answer read from the services' envelope (BaseResponse): code "0" is state 0, any
     * other code state 1. The envelope carries no hasMore, so hasMoreDatas() is false.
     */
    public static <T> BaseResult<T> from(BaseResponse<T> response) {
        return from(response, response.getData());
    }

    /**
     * The answer's state and message with data read from it in another shape (e.g. its list in a
     * wrapping entity).
     */
    public static <T> BaseResult<T> from(BaseResponse<?> response, T data) {
        BaseResult<T> result = new BaseResult<>();
        result.setState(response.isSuccess() ? 0 : 1);
        result.setMessage(response.getMessage());
        result.setData(data);
        return result;
    }

    public boolean isSuccState() {
        return state == 0;
    }

    public boolean hasMoreDatas() {
        return hasMore;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
