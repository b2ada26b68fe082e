/*
 * Paged request for the comment list of a collection document, adding a record id, a doc id and a
 * load type to BasePageListParam's paging.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;

import net.dravator.mainclient.mvp.model.entity.base.BasePageListParam;

public class CommentListCollectionParam extends BasePageListParam {

    String recordId;//文档id
    int loadType = 0;//加载类型 0 下拉加载刷新  1 上拉加载更多  2初始化加载
    String docId;
    /**
     * The Context argument is not used here, and the base class is built with its no-argument
     * constructor. The load type stays 0 unless loadType or setLoadType changes it.
     */
    public CommentListCollectionParam(Context context, String recordId, String docId) {
        this.recordId = recordId;
        this.docId = docId;
    }

    /**
     * 加载类型 0 下拉加载刷新  1 上拉加载更多  2初始化加载
     */
    public CommentListCollectionParam loadType(int loadType) {
        // Returns this for chaining, for example new CommentListCollectionParam(ctx, rid,
        // did).loadType(1). It writes the same field as setLoadType.
        this.loadType = loadType;
        return this;
    }

    public int getLoadType() {
        return loadType;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

}
