/*
 * Request parameters carrying a list of string ids, added to the common fields BaseCommonParam
 * builds from a Context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;
import java.util.ArrayList;

public class CollectionDelRequestParamters extends BaseCommonParam {
    private ArrayList<String> idList;

    public CollectionDelRequestParamters(Context context) {
        super(context);
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show here.
     */
    public void setIdList(ArrayList<String> idList) {
        this.idList = idList;
    }
}
