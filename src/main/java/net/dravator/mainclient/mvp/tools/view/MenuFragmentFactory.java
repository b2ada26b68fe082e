/*
 * Maps a menu entry's operate type to the fragment shown for it, and records on the menu bean
 * whether that fragment is a web page. Types 1 to 4 get dedicated list fragments; every other
 * value falls back to a web page built from the bean's tab value.
 */
package net.dravator.mainclient.mvp.tools.view;

import androidx.fragment.app.Fragment;

import net.dravator.mainclient.mvp.model.entity.live.GaiLanMenuBean;
import net.dravator.mainclient.mvp.ui.live.adapter.LiveItemOptions;
import net.dravator.mainclient.mvp.ui.live.fragment.GaiLanReportRecycViewFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReadAndChatRecycViewFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.RelativeLiveFragment;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportDetailCommentView;
import net.dravator.mainclient.mvp.ui.live.fragment.VideoReviewRecycViewFragment;
import net.dravator.mainclient.mvp.ui.news.fragment.WebLinkFragment;

public class MenuFragmentFactory {
    private MenuFragmentFactory() {
    }

    public static Fragment createMenuFragment(LiveItemOptions liveItemOptions, GaiLanMenuBean gaiLanMenuBean, ReportDetailCommentView fragment) {
        // With either argument null, nothing is created and the bean's web-page flag is left
        // untouched.
        if (liveItemOptions == null || gaiLanMenuBean == null) {
            return null;
        } else {
            // Cleared first, so only the fallback branch leaves the flag set to true.
            gaiLanMenuBean.setWebPageMenu(false);
        }
        int operateType = gaiLanMenuBean.getOperatetype();

        if (operateType == 1) {//官方报道
            // Types 1 and 2 are the only ones given the comment view as a bridge.
            return GaiLanReportRecycViewFragment.newInstance(liveItemOptions.title, liveItemOptions.isLiveVideo, liveItemOptions.highlighted, liveItemOptions.news, liveItemOptions.flagged, liveItemOptions.expanded, liveItemOptions.sortOrder).setBridge(fragment);
        } else if (operateType == 2) {//互动话题
            return ReadAndChatRecycViewFragment.newInstance(liveItemOptions.title).setBridge(fragment);
        } else if (operateType == 4) {//录播
            return VideoReviewRecycViewFragment.newInstance(liveItemOptions.title);
        } else if (operateType == 3) {//相关直播
            return RelativeLiveFragment.newInstance(liveItemOptions.title, liveItemOptions.getTimestamp(), liveItemOptions.isLiveVideo, liveItemOptions.flagged);
        } else {
            // For example, an operate type of 0 or 5 reaches here and opens the tab value as a web
            // link.
            gaiLanMenuBean.setWebPageMenu(true);
            return WebLinkFragment.newInstance(gaiLanMenuBean.getTabvalue(), null, false, true);
        }

    }
}
