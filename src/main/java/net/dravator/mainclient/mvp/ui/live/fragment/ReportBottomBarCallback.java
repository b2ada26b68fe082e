/*
 * Callback methods for a report's bottom bar: closing the recycled fragment, switching chat-reply
 * mode for a comment, and showing the comment bar.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

public interface ReportBottomBarCallback {

    void closeRecycleFragment();

    void setChatReplayMode(boolean compat, ReportCommentEntity replyContentReportFriendEntity);

    void showCommentBar(boolean show);

}
