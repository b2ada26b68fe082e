/*
 * Collects a doc id, doc type, remark and support count, each set by a chained method that returns
 * this. Ints left unset stay 0 and remark stays null.
 */
package net.dravator.mainclient.mvp.model.entity.user.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class SupportParam extends BaseCommonParam {

    public int docId;

    public int doctype;

    public String remark;

    public int supportCount;

    public SupportParam(Context context) {
        super(context);
    }

    public SupportParam docId(int docId) {
        this.docId = docId;
        return this;
    }

    public SupportParam doctype(int doctype) {
        this.doctype = doctype;
        return this;
    }

    public SupportParam remark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * The method name is all lowercase, but it writes the camel-case supportCount field.
     */
    public SupportParam supportcount(int supportcount) {
        this.supportCount = supportcount;
        return this;
    }
}
