/*
 * Groups a full list and a hot list of ReportCommentEntity with two int switches for comment
 * likes; the accessors pass values and list references through unchanged.
 */
package net.dravator.mainclient.mvp.model.entity.live;

import java.util.List;

public class ReportCommentComplexEntity {
    /**
     * Both lists are null until set, and the getters return the stored list, so edits by a caller
     * change this object.
     */
    private List<ReportCommentEntity> fullCommentModels;
    private List<ReportCommentEntity> hotCommentModels;
    /**
     * Both switches default to 0, which by their notes means likes are allowed and no login is
     * needed.
     */
    private int disableCommentSupport;// 是否禁止评论点赞(0:否,1:是)
    private int supportType;// 点赞是否需要登录(0:不需要,1:需要登录)

    public int getDisableCommentSupport() {
        return disableCommentSupport;
    }

    public List<ReportCommentEntity> getFullCommentModels() {
        return fullCommentModels;
    }

    public List<ReportCommentEntity> getHotCommentModels() {
        return hotCommentModels;
    }

    public int getSupportType() {
        return supportType;
    }

    public void setDisableCommentSupport(int disableCommentSupport) {
        this.disableCommentSupport = disableCommentSupport;
    }

    public void setFullCommentModels(List<ReportCommentEntity> fullCommentModels) {
        this.fullCommentModels = fullCommentModels;
    }

    public void setHotCommentModels(List<ReportCommentEntity> hotCommentModels) {
        this.hotCommentModels = hotCommentModels;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
    }
}
