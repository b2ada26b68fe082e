/*
 * Same shape as ChangeAttentionParam: one int attentionUserId with a getter and setter, starting
 * at 0, over the common base that receives the context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class ChangeAttentionRequestParamter extends BaseCommonParam {

    private int attentionUserId;

    public ChangeAttentionRequestParamter(Context context) {
        super(context);
    }

    public int getAttentionUserId() {
        return attentionUserId;
    }

    public void setAttentionUserId(int attentionUserId) {
        this.attentionUserId = attentionUserId;
    }

}
