/*
 * Holds the id of the user whose attention state is to change, next to the base fields built from
 * the context; attentionUserId stays 0 until setAttentionUserId is called.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class ChangeAttentionParam extends BaseCommonParam {
    private int attentionUserId;

    public ChangeAttentionParam(Context context) {
        super(context);
    }

    public int getAttentionUserId() {
        return attentionUserId;
    }

    public void setAttentionUserId(int attentionUserId) {
        this.attentionUserId = attentionUserId;
    }
}
