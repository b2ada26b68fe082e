/*
 * Callback for adding or removing a like on a comment entity.
 */
package net.dravator.mainclient.v4video.contract;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

public interface OnLoveClickListener {
    void cancelLove(ReportCommentEntity comment);
    void addLove(ReportCommentEntity comment);
}
