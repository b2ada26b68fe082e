/*
 * Adds one typed payload to the state and message inherited from BaseEntity; T is fixed by whoever
 * fills the object.
 */
package net.dravator.mainclient.entity.base;

/**
 * Older answer carrying one element: {"state":"success","message":"...","data":...}.
 */
public class BaseElementEntity<T> extends BaseEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
