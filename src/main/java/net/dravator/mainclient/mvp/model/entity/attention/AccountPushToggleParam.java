/*
 * Request parameter for turning push on or off for one column, carrying the common fields that
 * BaseCommonParam sets up from the context.
 */
package net.dravator.mainclient.mvp.model.entity.attention;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class AccountPushToggleParam extends BaseCommonParam {

    /**
     * Intended values for operateType; the constructor and setter accept any int without checking.
     */
    public static final int PUSH_OPEN = 1;
    public static final int PUSH_CLOSE = 0;

    String columnId;
    int operateType;

    public AccountPushToggleParam(Context context, String columnId, int operateType) {
        super(context);
        this.columnId = columnId;
        this.operateType = operateType;
    }

    public String getColumnId() {
        return columnId;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
