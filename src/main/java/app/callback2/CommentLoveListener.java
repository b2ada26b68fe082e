/*
 * Callback for setting or clearing a like on a comment entity.
 */
package app.callback2;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

public interface CommentLoveListener {

    void addLove(ReportCommentEntity entity);

    void cancelLove(ReportCommentEntity entity);
}
