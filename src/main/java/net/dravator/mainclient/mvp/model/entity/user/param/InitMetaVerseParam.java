/*
 * Adds no fields; it only passes the context to the common base constructor.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class InitMetaVerseParam extends BaseCommonParam {

    public InitMetaVerseParam(Context context){
        super(context);
    }
}
