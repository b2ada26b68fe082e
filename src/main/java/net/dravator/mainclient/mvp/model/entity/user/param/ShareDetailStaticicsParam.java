/*
 * Carries one docId string, null until setDocId is called, on top of the common base fields built
 * from the context.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class ShareDetailStaticicsParam extends BaseCommonParam {

    private String docId;

    public ShareDetailStaticicsParam(Context context) {
        super(context);
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

}
