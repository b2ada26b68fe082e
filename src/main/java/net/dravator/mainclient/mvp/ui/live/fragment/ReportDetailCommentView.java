/*
 * Operations a report detail screen exposes to its comment area: reply mode, icon wrapper and
 * comment bar visibility, and whether the pager may scroll.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;

public interface ReportDetailCommentView {

    void resetTalkReplyContainer();

    void setChatReplayMode(boolean isChatReplayModel, ReportCommentEntity replyContentReportFriendEntity);

    void showLlAllIconWrapper(boolean show);

    void showCommentBar(boolean show);

    void viewPageCanScroll(boolean canScroll);
}
