/*
 * Request parameter carrying the id of one picture news item, on top of the BaseCommonParam base
 * that receives the caller's Context.
 */
package net.dravator.mainclient.mvp.model.entity.picture.paramter;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

/**
 * Request of the detail of one picture news item.
 */
public class PictureDetailRequestParmater extends BaseCommonParam {
    /**
     * Stays 0 until setId is called, because the constructor does not set it.
     */
    private long id;

    public PictureDetailRequestParmater(Context context) {
        super(context);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
