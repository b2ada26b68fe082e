/*
 * Request parameters built on BaseCommonParam for adding a comment: content, document id and type,
 * a live id and an optional parent comment id.
 */
package net.dravator.mainclient.mvp.model.entity.live.param;

import android.content.Context;
import net.dravator.mainclient.mvp.model.entity.base.BaseCommonParam;

public class CommentAddRequestParam extends BaseCommonParam {
    private String content;
    private String docId;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int docType;
    private String liveId;
    /**
     * A boxed Long, so it can be null; it stays null rather than 0 when never set.
     */
    private Long pcomId;

    /**
     * The Context goes to the BaseCommonParam constructor.
     */
    public CommentAddRequestParam(Context context) {
        super(context);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDocType(int docType) {
        this.docType = docType;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setPcomId(Long pcomId) {
        this.pcomId = pcomId;
    }
}
