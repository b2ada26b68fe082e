/*
 * Adds a current-page counter to the common parameter base; it starts at 0 and is read and written
 * through its accessors.
 */
package net.dravator.mainclient.mvp.model.entity.base;

import android.content.Context;

public class NewBasePageCommonParam extends BaseCommonParam {

    private int current;
    public NewBasePageCommonParam(Context context) {
        super(context);
    }
    public int getCurrent() {
        return current;
    }
    public void setCurrent(int current) {
        this.current = current;
    }
}
