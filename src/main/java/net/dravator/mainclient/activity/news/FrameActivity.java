/*
 * Hosts one fragment, chosen from the "entity" extra, under a title bar, and adds a news comment
 * bar around it. onCreate reads the extras, builds the fragment with FragmentManagerUtils and then
 * wires the share, comment-count, back and input controls. The hosted fragment is expected to call
 * setComments to supply the news id, count and share data that the input view's submit callback
 * and NewsCommentAction use. When a post succeeds, the count shown on btnRight goes up by one
 * locally. finish starts WelcomeActivity when the application reports the app as not yet opened.
 */
package net.dravator.mainclient.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import net.dravator.mainclient.widget.UIAlertView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.User.NewsCommentAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.WelcomeActivity;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;
import net.dravator.mainclient.fragment.BaseListFragment;
import net.dravator.mainclient.fragment.CommBaseFragment;
import net.dravator.mainclient.fragment.local.LocationFragmentForActivity;
import net.dravator.mainclient.fragment.news.NewsCateFragment;
import net.dravator.mainclient.fragment.news.NewsHomeFragment;
import net.dravator.mainclient.fragment.news.SubjectFastFragment;
import net.dravator.mainclient.fragment.news.SubjectTwoFragment;
import net.dravator.mainclient.fragment.syscofig.WapInFragment;
import net.dravator.mainclient.util.business.EventStatistics;
import net.dravator.mainclient.util.business.FragmentManagerUtils;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.widget.UICommentInputView;
import net.dravator.mainclient.widget.text.FontButton;

/**
 * Handles clicks for the title bar, back, share, comment-count and input views through the single
 * onClick switch.
 */
public class FrameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Defaults to a single space, so the title text and getFragmentTitle never show an empty value
     * when no extras arrive.
     */
    private String title = " ";
    /**
     * Stays null when no "entity" extra is given; every instanceof check on it then fails, so
     * title taps and share taps do nothing.
     */
    private Fragment fragment = null;
    private ImageButton ibtnShare;
    private FontButton btnRight;
    private View rlTitleLayout;
    /**
     * Group id stored by setComments and passed along with each submitted comment.
     */
    private String grourpId;

    private View ibtnInput;
    private View commentLayout;
    private UICommentInputView uiCommentView;
    private NewsCommentAction commentAction;
    /**
     * Kept as a string because it is shown directly on btnRight; onPostExecute parses it to add
     * one after a successful post.
     */
    private String commentNum = "0";
    /**
     * Stays "0" until a fragment calls setComments, so a comment sent before that goes out with
     * this id.
     */
    private String newsId = "0";
    private String shareUrl;
    private FragmentParamEntity params = null;

    /**
     * Passed to EventStatistics.comment; each branch in onCreate that assigns it sets it to 0.
     */
    private int from_coluwn_type = 0;
    // 子专题分享地址
    private String subThemeShareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ibtnShare = (ImageButton) findViewById(R.id.ibtnShare);
        ibtnShare.setOnClickListener(this);
        ibtnShare.setVisibility(View.GONE);

        btnRight = (FontButton) findViewById(R.id.btnRight);
        btnRight.setVisibility(View.GONE);
        btnRight.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        btnLeft = (Button) findViewById(R.id.btnLeft);
        btnLeft.setOnClickListener(this);
        btnLeft.setBackgroundResource(R.drawable.white_back_click);

        rlTitleLayout = findViewById(R.id.rlTitleLayout);
        rlTitleLayout.setOnClickListener(this);
        // Without extras no fragment is added and the title stays at its single-space default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            title = bundle.getString("title");
            subThemeShareUrl = bundle.getString("subThemeShareUrl");
            // A missing or empty title falls back to one space, the same as the field default.
            if (TextUtils.isEmpty(title)) {
                title = " ";
            }
            params = (FragmentParamEntity) bundle.getSerializable("entity");
            tvTitle.setText("" + title);
            if (params != null) {
                // FragmentManagerUtils picks and builds the fragment class from the parameter
                // entity; the type checks below then adjust the title bar for it.
                fragment = FragmentManagerUtils.getInstance().createFragment(
                        params);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flFragment, fragment)
                        .commit();
                if (fragment instanceof LocationFragmentForActivity) {
                    @SuppressWarnings("unused")
                    LocationFragmentForActivity localFragment =
                            (LocationFragmentForActivity) fragment;

                } else if (fragment instanceof SubjectTwoFragment
                        || fragment instanceof SubjectFastFragment) {
                    from_coluwn_type = 0;
                    tvTitle.setTextColor(Color.parseColor("#333333"));
                    ibtnShare.setImageResource(R.mipmap.fragment_share_icon);
                    ibtnShare.setPadding(0, 0, 20, 0);
                    ibtnShare.setVisibility(View.VISIBLE);
                } else if (fragment instanceof NewsCateFragment) {
                    from_coluwn_type = 0;
                    ibtnShare.setImageResource(R.mipmap.fragment_share_icon);
                    ibtnShare.setPadding(0, 0, 20, 0);
                    ibtnShare.setVisibility(View.VISIBLE);
                }
            }
        }
        alertView = (UIAlertView) findViewById(R.id.alertView);

        ibtnInput = (View) findViewById(R.id.ibtnInput);
        ibtnInput.setOnClickListener(this);
        commentLayout = (View) findViewById(R.id.CommentLayout);
        // The comment bar starts hidden; only setComments with status 1 makes it visible.
        commentLayout.setVisibility(View.GONE);
        uiCommentView = (UICommentInputView) findViewById(R.id.uiCommentView);
        uiCommentView
                .setCommentViewVisiableListener(new UICommentInputView.IcommentViewVisiableListener() {

                    @Override
                    public void submit(String content) {
                        alertView.showProgress(R.string.status_sending);
                        commentAction.submitComment(newsId, content,
                                1,
                                shareUrl,
                                grourpId, 0);
                        // Statistics are only recorded when the activity was opened with a
                        // parameter entity, since its id is part of the event.
                        if (params != null) {
                            EventStatistics.comment("FrameActivity", title, params.getId(), from_coluwn_type);
                        }
                    }

                    @Override
                    public void showState(boolean isShow) {

                    }

                    @Override
                    public void cancel() {

                    }
                });

        commentAction = new NewsCommentAction(this);
        commentAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // The action's result is cast to a response wrapper of ReportCommentEntity. A null
                // result means no response was parsed and shows the fixed failure text.
                Object object = commentAction.getData();
                if (object != null) {
                    @SuppressWarnings("unchecked")
                    BaseElementEntity<ReportCommentEntity> bee =
                            (BaseElementEntity<ReportCommentEntity>) object;
                    // On success the input view is closed and the local count goes up by one, for
                    // example "5" is parsed to 5 and shown as "6". An empty count is first reset
                    // to "0", so it becomes "1".
                    if (bee.isSuccState()) {
                        uiCommentView.submitFinish();
                        if (TextUtils.isEmpty(commentNum)) {
                            commentNum = "0";
                        }
                        commentNum = (Integer.parseInt(commentNum) + 1) + "";
                        btnRight.setText(commentNum);
                        alertView.show(
                                R.drawable.ic_req_data_emotion_succ,
                                bee.getMessage());
                    } else {
                        alertView.show(
                                R.drawable.ic_req_data_emotion_failure,
                                bee.getMessage());
                    }
                } else {
                    alertView.show(R.drawable.ic_req_data_emotion_failure,
                            "评论提交失败!");
                }

            }
        });
    }

    /**
     * Created without a Looper, so it binds to the thread that builds the activity. Each message
     * sets the title text to its obj, converted by string concatenation.
     */
    Handler handle = new Handler() {

        /*
         * (non-Javadoc)
         * @see android.os.Handler#dispatchMessage(android.os.Message)
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            tvTitle.setText("" + msg.obj);
        };
    };

    public void setLocalTitle(String title) {
        tvTitle.setText("" + title);
    }

    /**
     * 设置评论信息
     *
     * @param _newsId     新闻ID
     * @param _commentNum 评论数
     * @param commentStatus 评论状态
     * @param shareUrl 分享地址
     */
    public void setComments(String _newsId, String _commentNum,
                            int commentStatus, String shareUrl, String groupId) {
        this.commentNum = _commentNum;
        this.shareUrl = shareUrl;
        this.grourpId = groupId;
        this.newsId = _newsId;
        if (commentStatus == 1) {
            btnRight.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            btnRight.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
        }
        btnRight.setText(_commentNum + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, which is the video full-screen mode, back leaves full screen through
        // videoPlayBack and consumes the key instead of closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {// 兼容视频全屏模式后退事件
                videoPlayBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // When the application has not marked the app as opened, WelcomeActivity is started before
        // this one closes, so the user lands on the welcome screen.
        if (!MainApplication.application.isHasOpenApp()) {
            launcher(FrameActivity.this, WelcomeActivity.class, null);
        }
        super.finish();
        // Runs after super.finish so the exit slide-out animation replaces the default transition.
        overridePendingTransition(0, R.anim.push_right_out);
    }

    /**
     * 启动activity，并携带Bundle 参数
     */
    public static void launcher(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FrameActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in,
                R.anim.push_out);
    }

    /*
     * (non-Javadoc)
     * @see net.dravator.mainclient.activity.BaseActivity#fullScreen()
     */
    @Override
    public int fullScreen() {
        // The title bar height is read before the bar is hidden, and the caller gets it as the top
        // offset for the full-screen content.
        int marginTop = findViewById(R.id.rlTitleLayout).getHeight();
        rlTitleLayout.setVisibility(View.GONE); // 全屏时不可见
        return marginTop;
    }

    /*
     * (non-Javadoc)
     * @see net.dravator.mainclient.activity.BaseActivity#unFullScreen()
     */
    @Override
    public void unFullScreen() {
        // Shows the title bar again before the base class restores the normal layout.
        rlTitleLayout.setVisibility(View.VISIBLE); // 取消全屏时可见
        super.unFullScreen();
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the title bar scrolls the hosted fragment to the top. The checks run in
            // order, so a fragment matching several types uses the first one that matches.
            case R.id.rlTitleLayout:
                if (fragment instanceof BaseListFragment) {
                    BaseListFragment f = (BaseListFragment) fragment;
                    f.scrollToTop();
                } else if (fragment instanceof CommBaseFragment) {
                    CommBaseFragment f = (CommBaseFragment) fragment;
                    f.scrollToTop();
                } else if (fragment instanceof WapInFragment) {
                    WapInFragment f = (WapInFragment) fragment;
                    f.scrollToTop();
                } else if (fragment instanceof NewsHomeFragment) {
                    NewsHomeFragment f = (NewsHomeFragment) fragment;
                    f.scrollToTop();
                }
                break;
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ibtnShare:
                // 从colume进入子专题的分享
                if (fragment instanceof SubjectTwoFragment) {
                    SubjectTwoFragment subFragment = (SubjectTwoFragment) fragment;
                    subFragment.shareSub();
                } else if (fragment instanceof NewsCateFragment) {
                    NewsCateFragment subFragment = (NewsCateFragment) fragment;
                    subFragment.shareSub();
                } else if (fragment instanceof SubjectFastFragment) {
                    SubjectFastFragment subFragment = (SubjectFastFragment) fragment;
                    subFragment.shareSub();
                }
                break;
            case R.id.btnRight:
                // Opens the comment list for the current newsId with the news document type;
                // newsId is "0" if setComments was never called.
                NewsSkipUtils.skip2CommentList(this, newsId,
                        AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue(),
                        4);
                break;
            case R.id.ibtnInput:
                // Only opens the input view; posting happens in its submit callback registered in
                // onCreate.
                uiCommentView.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the title read from the extras, or the single-space fallback.
     */
    public String getFragmentTitle() {
        return title;
    }

    /**
     * 获取子专题分享地址
     *
     * @return
     */
    public String getSubThemeShareUrl() {
        return subThemeShareUrl;
    }
}
