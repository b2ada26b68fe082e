/*
 * Common request parameter, built from a Context through BaseCommonParam, that adds one document
 * id string, null until setDocId is called.
 */
package net.dravator.mainclient.mvp.model.entity.news.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class NewsSupportParam extends BaseCommonParam {

    public NewsSupportParam(Context context) {
        super(context);
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    private String docId;
}
