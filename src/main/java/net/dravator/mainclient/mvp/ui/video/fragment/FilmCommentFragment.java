/*
 * Hosts a comment list and a CommentBottomBar for one news item on a film page. showComments
 * stores the id, plus the entity if one is given, and binding waits until the view exists: both
 * initWidget and showComments go through bindCommentContent. That method puts a
 * CommentListFragment into the container, unless one for the same id is already there, and then
 * configures the bar. Whether the input follows the keyboard is recomputed from a forced flag,
 * FilmDetailActivity's fullscreen mode or landscape orientation before each open and on
 * configuration change, and mirrored to the activity's window state while the input is shown.
 * Bottom system insets go to the bar, while the root and the container keep their original bottom
 * padding.
 */
package net.dravator.mainclient.mvp.ui.video.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.user.AppConfigEntity;
import net.dravator.mainclient.mvp.ui.user.fragment.CommentListFragment;
import net.dravator.mainclient.mvp.ui.video.activity.FilmDetailActivity;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;

import org.greenrobot.eventbus.Subscribe;

/**
 * 播放页评论 fragment：展示评论列表与底部评论输入条，评论成功后由当前 fragment 刷新列表。
 */
public class FilmCommentFragment extends HBaseFragment implements CommentBottomBar.CommentActionStateCallback {

    private static final String TAG = "FilmCommentFragment";
    /**
     * Tag under which the list fragment is added, so onCommentSuccess can find it.
     */
    private static final String COMMENT_LIST_TAG = CommentListFragment.class.getName();
    private View commentContainerView;
    private CommentBottomBar commentBottomBar;
    private NewsEntity currentNewsEntity;
    /**
     * Integer.MIN_VALUE means not captured yet; the first applyBottomInset stores the layout's
     * padding, and later calls from onResume reuse that original value.
     */
    private int baseRootPaddingBottom = Integer.MIN_VALUE;
    private int baseCommentContainerPaddingBottom = Integer.MIN_VALUE;
    /**
     * Set by performAddCommentFromFullscreen and cleared when the input hides; while set, the
     * input always follows the keyboard.
     */
    private boolean forceFullscreenCommentInput;
    /**
     * Drives all binding; while it is empty, bindCommentContent does nothing.
     */
    private String newsId;

    private void applyBottomInset() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        if (baseRootPaddingBottom == Integer.MIN_VALUE) {
            baseRootPaddingBottom = rootView.getPaddingBottom();
        }
        if (commentContainerView != null && baseCommentContainerPaddingBottom == Integer.MIN_VALUE) {
            baseCommentContainerPaddingBottom = commentContainerView.getPaddingBottom();
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
            Insets navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            Insets gestureInsets = insets.getInsets(WindowInsetsCompat.Type.systemGestures());
            Insets tappableInsets = insets.getInsets(WindowInsetsCompat.Type.tappableElement());
            // Largest of the three bottom insets: navigation 48, gestures 60 and tappable 0 give
            // 60.
            int bottomInset = Math.max(
                    navigationInsets.bottom,
                    Math.max(gestureInsets.bottom, tappableInsets.bottom)
            );
            // Padding is reset to the captured base on each pass rather than enlarged, so insets
            // never pile up; the inset goes to the bar instead.
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    baseRootPaddingBottom
            );
            if (commentBottomBar != null) {
                commentBottomBar.setBottomSafeInset(bottomInset);
            }
            if (commentContainerView != null) {
                commentContainerView.setPadding(
                        commentContainerView.getPaddingLeft(),
                        commentContainerView.getPaddingTop(),
                        commentContainerView.getPaddingRight(),
                        baseCommentContainerPaddingBottom
                );
            }
            // Insets are returned unconsumed so child views still receive them.
            return insets;
        });
        // Asks for a fresh inset pass so the new listener runs now rather than at the next system
        // change.
        ViewCompat.requestApplyInsets(rootView);
    }

    private void bindCommentBottomBar() {
        if (commentBottomBar == null) {
            return;
        }
        NewsDetailEntity entity = buildNewsDetailEntity();
        // Only a missing news id yields null here.
        if (entity == null) {
            commentBottomBar.setVisibility(View.GONE);
            return;
        }
        commentBottomBar.setOnCommentActionStateCallback(this);
        // The state listener keeps the activity's window mode in line with the input opening,
        // closing or being cancelled.
        commentBottomBar.setStateListener(new CommentBottomBar.StateListener() {
            @Override
            public void onStateChanged(boolean isShow) {
                syncCommentInputWindowMode(isShow);
            }

            @Override
            public void onCancel() {
                syncCommentInputWindowMode(false);
            }
        });
        syncKeyboardFollowMode();
        commentBottomBar.showCommentMore(false);
        commentBottomBar.showStore(false);
        commentBottomBar.showShare(false);
        commentBottomBar.show(entity, CommentBottomBar.DetailShowType.COMMENT_LIST_TYPE);
        // Visible only if comments are open for the item and the app config allows them.
        commentBottomBar.setVisibility(shouldShowCommentBar(entity) ? View.VISIBLE : View.GONE);
    }

    private void bindCommentContent() {
        // Called from both initWidget and showComments; whichever comes last, with a view and an
        // id present, does the binding.
        if (!isAdded() || getView() == null || TextUtils.isEmpty(newsId)) {
            return;
        }
        bindCommentList();
        bindCommentBottomBar();
    }

    private void bindCommentList() {
        // Skips rebuilding when the container already holds a list for the same id, read from its
        // "mNews" argument, so repeated showComments calls do not reload it.
        Fragment existingFragment = getChildFragmentManager().findFragmentById(R.id.fl_comment_container);
        if (existingFragment instanceof CommentListFragment) {
            Bundle arguments = existingFragment.getArguments();
            NewsDetailEntity existingEntity = arguments != null
                    ? (NewsDetailEntity) arguments.getSerializable("mNews")
                    : null;
            if (existingEntity != null && TextUtils.equals(newsId, existingEntity.getId())) {
                return;
            }
        }

        NewsDetailEntity entity = buildNewsDetailEntity();
        if (entity == null) {
            return;
        }
        CommentListFragment commentListFragment = CommentListFragment.newInstance(
                CommentEnums.CommentPageType.NEWS_DETAIL.getCode(),
                entity,
                true
        );
        // commitAllowingStateLoss lets this run after state is saved without throwing, at the cost
        // that the change may be lost on restore.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_comment_container, commentListFragment, COMMENT_LIST_TAG)
                .commitAllowingStateLoss();
    }

    private NewsDetailEntity buildNewsDetailEntity() {
        if (TextUtils.isEmpty(newsId)) {
            return null;
        }
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.setId(newsId);
        if (currentNewsEntity != null) {
            // Comment status comes from the stored entity; with none stored it is close, which
            // makes shouldShowCommentBar false.
            entity.setCommentStatus(String.valueOf(currentNewsEntity.getCommentStatus()));
            // An empty news type is not copied, leaving the detail entity's default.
            if (!TextUtils.isEmpty(currentNewsEntity.getNewstype())) {
                entity.setNewstype(currentNewsEntity.getNewstype());
            }
        } else {
            entity.setCommentStatus(CommentEnums.PublishCheckMode.close.getValue());
        }
        return entity;
    }

    public static FilmCommentFragment newInstance() {
        return new FilmCommentFragment();
    }

    private int resolveCurrentOrientation() {
        // Prefers the activity's configuration, falls back to the fragment's resources, and yields
        // 0, which matches no orientation checked here, when neither is available.
        if (getActivity() != null && getActivity().getResources() != null) {
            return getActivity().getResources().getConfiguration().orientation;
        }
        return getResources() == null ? 0 : getResources().getConfiguration().orientation;
    }

    private boolean shouldForceFollowKeyboard() {
        // Order matters: the forced flag wins, then FilmDetailActivity's own mode; orientation
        // counts only outside that activity.
        if (forceFullscreenCommentInput) {
            return true;
        }
        if (getActivity() instanceof FilmDetailActivity) {
            return ((FilmDetailActivity) getActivity()).isCommentInputFullscreenMode();
        }
        return resolveCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    private boolean shouldShowCommentBar(NewsDetailEntity entity) {
        AppConfigEntity appConfigEntity = AppCacheUtils.getAppConfig(getContext());
        // A missing app config permits comments; only a config that is present and disallows
        // comments blocks them.
        return null != entity
                && !CommentEnums.PublishCheckMode.close.getValue().equals(entity.getCommentStatus())
                && (null == appConfigEntity || null != appConfigEntity && appConfigEntity.allowComment());
    }

    private void syncCommentInputWindowMode(boolean isShow) {
        if (!(getActivity() instanceof FilmDetailActivity)) {
            return;
        }
        boolean followKeyboard = shouldForceFollowKeyboard();
        ((FilmDetailActivity) getActivity()).setCommentInputWindowActive(isShow && followKeyboard);
        if (!isShow) {
            // Clearing here ends a fullscreen-started input, so the next normal open uses the
            // activity and orientation rules again.
            forceFullscreenCommentInput = false;
        }
    }

    private void syncKeyboardFollowMode() {
        if (commentBottomBar == null) {
            return;
        }
        // Called before every open and on rotation, so the bar gets the mode that applies at that
        // moment.
        boolean fullscreenCommentInput = shouldForceFollowKeyboard();
        commentBottomBar.setForceFollowKeyboard(fullscreenCommentInput);
        commentBottomBar.setStateBarTranslucentStatus(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_film_comment;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Views are found before applyBottomInset so that the container's base padding can be
        // captured.
        commentContainerView = findViewById(R.id.fl_comment_container);
        commentBottomBar = (CommentBottomBar) findViewById(R.id.comment_list_bottomBar);
        applyBottomInset();
        bindCommentContent();
    }

    @Override
    public void onCommentSuccess() {
        // Looked up by tag first, then by container id in case the fragment there carries another
        // tag.
        Fragment commentListFragment = getChildFragmentManager().findFragmentByTag(COMMENT_LIST_TAG);
        if (!(commentListFragment instanceof CommentListFragment)) {
            commentListFragment = getChildFragmentManager().findFragmentById(R.id.fl_comment_container);
        }
        if (commentListFragment instanceof CommentListFragment) {
            ((CommentListFragment) commentListFragment).onRefreshData();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation can change shouldForceFollowKeyboard's answer, so the bar mode and the activity
        // window mode are recomputed, the latter from whether the input is open right now.
        syncKeyboardFollowMode();
        syncCommentInputWindowMode(commentBottomBar != null && commentBottomBar.isUICommentInputViewShow());
    }

    /**
     * 接收回复目标事件，把回复上下文转交给 CommentBottomBar 展示。
     */
    @Subscribe
    public void onEventReportReply(ReportCommentEntity signMessage) {
        if (null == signMessage || null == commentBottomBar) {
            return;
        }
        syncKeyboardFollowMode();
        String userNick = signMessage.getNickname();
        // A blank nickname falls back to the default user name, so the reply hint is never just
        // "@".
        if (TextUtils.isEmpty(userNick)) {
            userNick = getResources().getString(R.string.user_name_default);
        }
        commentBottomBar.show_comment_4_reply(
                signMessage.getId(),
                "@" + userNick,
                signMessage.getDoctype()
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reinstalls the inset listener; the base paddings captured earlier are kept, so nothing
        // accumulates.
        applyBottomInset();
    }

    /**
     * 打开评论输入框。
     */
    public void performAddComment() {
        if (null == commentBottomBar) {
            return;
        }
        NewsDetailEntity entity = buildNewsDetailEntity();
        // Also stops when there is no id, since shouldShowCommentBar rejects a null entity.
        if (!shouldShowCommentBar(entity)) {
            return;
        }
        syncKeyboardFollowMode();
        commentBottomBar.performAddComment(
                entity,
                true,
                120
        );
    }

    /**
     * 标记为全屏评论输入后，复用普通打开流程。
     */
    public void performAddCommentFromFullscreen() {
        // The flag must be set before performAddComment, whose syncKeyboardFollowMode reads it.
        forceFullscreenCommentInput = true;
        performAddComment();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    public void showComments(NewsEntity entity) {
        currentNewsEntity = entity;
        // A null entity clears the id, and bindCommentContent then returns without changing what
        // is displayed.
        newsId = entity == null ? null : entity.getId();
        bindCommentContent();
    }

    public void showComments(String nextNewsId) {
        newsId = nextNewsId;
        // A stored entity with the same id is kept, so its comment status and type survive;
        // otherwise a placeholder with status 0 replaces it.
        if (TextUtils.isEmpty(newsId)) {
            currentNewsEntity = null;
        } else if (currentNewsEntity == null || !TextUtils.equals(newsId, currentNewsEntity.getId())) {
            currentNewsEntity = new NewsEntity();
            currentNewsEntity.setId(newsId);
            currentNewsEntity.setCommentStatus(0);
        }
        if (isAdded() && getView() != null && !TextUtils.isEmpty(newsId)) {
            bindCommentContent();
        }
    }
}
