/*
 * A bottom sheet dialog that shows the chat list fragment for one news item, with a comment bar
 * below it. The constructor stores newsId in the arguments and fixes the list container height at
 * half the screen. onCreateDialog reads newsId back, inflates the layout, sizes the container and
 * attaches a VideoChatRecycViewFragment through the child fragment manager. The child reports back
 * through an inline ReportBottomBarCallback, which dismisses this sheet or forwards reply mode to
 * the outer bridge. The public comment bar methods are ignored until the dialog has been created,
 * because commentBar stays null before then.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.ui.live.fragment.ReportBottomBarCallback;
import net.dravator.mainclient.mvp.ui.video.fragment.VideoChatRecycViewFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;

public class ShortVideoChatDialogFragment extends BottomSheetDialogFragment {
    /**
     * Request key under which every dismissal posts a result to the parent fragment manager. The
     * result bundle holds an empty string under DISMISS_RESULT_KEY.
     */
    public static final String DISMISS_REQUEST_KEY = "bottomSheetDismissRequest";
    public static final String DISMISS_RESULT_KEY = "bottomSheetDismissResult";


    /**
     * Computed once in the constructor and truncated: a screen 2000 pixels high gives 1000.
     */
    int peekHeight;
    View rootCommentBar;
    CommentBottomBar commentBar;

    String newsId;
    View container;

    /**
     * Outer callback. It is not stored in the arguments, so an instance rebuilt through the
     * no-argument constructor has none until setBridge is called; every use checks it for null.
     */
    private ReportBottomBarCallback bridge;


    /**
     * Returns this so the call can be chained after construction.
     */
    public ShortVideoChatDialogFragment setBridge(ReportBottomBarCallback bridge_callback) {
        this.bridge = bridge_callback;
        return this;
    }

    int defaultState = BottomSheetBehavior.STATE_COLLAPSED;
    int pendingFlag;

    public ReportBottomBarCallback getBridge() {
        return bridge;
    }

    /**
     * The system recreates the sheet through this constructor; newsId comes back from the arguments.
     */
    public ShortVideoChatDialogFragment() {
        // Passes null, so a null newsId is written under "newsid" until the arguments are
        // restored.
        this(null);
    }

    public ShortVideoChatDialogFragment(String newsId) {
        this.newsId = newsId;
        Bundle args = new Bundle();
        args.putString("newsid", newsId);
        setArguments(args);

        this.peekHeight = (int) (ScreenUtils.getScreenHeight() * 0.5f);
    }

    public void addViewToContainer(View view, ViewGroup.LayoutParams lp) {
        // Before onCreateDialog, container is null and the view is dropped. A non-ViewGroup root
        // cannot take children either.
        if (container == null || !(container instanceof ViewGroup)) return;
        ((ViewGroup) container).addView(view, lp);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read back from the arguments so that a recreated instance, whose field started out null,
        // still gets its id.
        newsId = requireArguments().getString("newsid");
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialog2);
        this.container = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_bottom_sheet_short_video_chat, null);
        dialog.setContentView(container);

        View fragmentContainer = container.findViewById(R.id.fragment_container);
        // The cast requires fragment_container to sit directly inside a LinearLayout in the
        // inflated layout; otherwise it throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragmentContainer.getLayoutParams();
        layoutParams.height = peekHeight;
        fragmentContainer.setLayoutParams(layoutParams);

        // Runs while the dialog is being built, before commentBar is set, so the comment bar
        // methods stay no-ops until this point.
        this.setupChildFragment(this.container);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        Bundle result = new Bundle();
        result.putString(DISMISS_RESULT_KEY, "");
        // Sent on every dismissal, including those started by the child's closeRecycleFragment, so
        // the parent hears once per close.
        getParentFragmentManager().setFragmentResult(DISMISS_REQUEST_KEY, result);
        // The outer bridge is told as well, after the fragment result has been posted.
        if (bridge != null) bridge.closeRecycleFragment();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStart() {
        super.onStart();

        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        // Together with the settings below, outside taps, dragging and swiping down cannot close
        // the sheet.
        dialog.setCanceledOnTouchOutside(false);
        // This is the Material library's internal bottom sheet container id, which is why
        // RestrictedApi is suppressed. If it is missing, the sheet keeps its default behaviour.
        View bottomSheetLayout = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout == null) return;
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        sheetBehavior.setHideable(false);
        // Skipping the collapsed state and then setting STATE_EXPANDED opens the sheet at full
        // height straight away.
        sheetBehavior.setSkipCollapsed(true);
        sheetBehavior.setDraggable(false);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    private void setupChildFragment(View container) {

        rootCommentBar = container.findViewById(R.id.root_bottomCommentBar);
        commentBar = container.findViewById(R.id.bottomCommentBar);

        FragmentManager fm = getChildFragmentManager();
        VideoChatRecycViewFragment fragment = VideoChatRecycViewFragment.newInstance(newsId);
        // Bridge handed to the child list fragment; it closes this sheet and relays reply mode
        // outward.
        ReportBottomBarCallback show_hide = new ReportBottomBarCallback() {
            @Override
            public void closeRecycleFragment() {

                // The dismissal goes through onDismiss, which posts the fragment result and also
                // calls the outer bridge's closeRecycleFragment.
                ShortVideoChatDialogFragment.this.dismiss();
            }


            @Override
            public void setChatReplayMode(boolean isChatReplayMode, ReportCommentEntity repliedComment) {
                // Reply mode goes only to the outer bridge here, not to this sheet's own comment
                // bar.
                if (bridge != null)
                    bridge.setChatReplayMode(isChatReplayMode, repliedComment);
            }

            @Override
            public void showCommentBar(boolean isShow) {

                ReportBottomBarCallback callback = bridge;

            }
        };
        fragment.setBridge(show_hide);
        // Using replace means a second call for the same container swaps the fragment instead of
        // stacking another one.
        fm.beginTransaction().
                replace(R.id.fragment_container, fragment).
                commit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void addComment(NewsDetailEntity newsDetail, boolean isLive, int type) {
        // Does nothing until onCreateDialog has found the comment bar.
        if (commentBar != null) commentBar.performAddComment(newsDetail, isLive, type);
    }

    public void setChatReplayMode(boolean isChatReplayMode, ReportCommentEntity repliedComment) {
        if (commentBar != null)
            commentBar.setChatReplayMode(isChatReplayMode, repliedComment);
    }


    public void showCommentBar(boolean isShow) {
        if (commentBar != null) {
            if (isShow) {
                commentBar.setVisibility(View.VISIBLE);
            } else {
                commentBar.setVisibility(View.GONE);
            }
        }
    }

    public void setStateListener(CommentBottomBar.StateListener stateListener) {
        if (commentBar != null)
            commentBar.setStateListener(stateListener);
    }

    public void showCommentList(CommentBottomBar.CommentActionStateCallback callback, NewsDetailEntity newsDetailEntity, CommentBottomBar.DetailShowType type) {
        if (commentBar != null) {
            // The callback is installed before show so that actions started by showing the list
            // already reach it.
            commentBar.setOnCommentActionStateCallback(callback);

            commentBar.showCommentMore(false);//屏闭更多
            commentBar.showStore(false);//屏闭收藏
            commentBar.showShare(false);//屏闭分享
            commentBar.show(newsDetailEntity, CommentBottomBar.DetailShowType.COMMENT_LIST_TYPE);
        }
    }

    public void setTopShadowVisible(boolean flag) {
        if (commentBar != null)
            commentBar.showTopShadow(false);
    }

    public void showReplyComment(ReportCommentEntity reportCommentEntity, String annior_name, String rep, int height_light_color) {
        // reportCommentEntity must not be null once the bar exists, because its id is read here.
        if (commentBar != null)
            commentBar.show_comment_4_reply(reportCommentEntity, reportCommentEntity.getId(), null, CommentEnums.CommentNewsType.NEWS.getCode());
    }
}
