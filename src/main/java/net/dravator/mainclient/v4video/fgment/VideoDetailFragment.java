/*
 * Shows one video's detail page inside a host activity: a 16:9 cover with a play button, then the
 * title, counts, source, author with a follow button, summary, hot comments and recommended
 * videos. The fragment is built by one of the two initialize factories, reads its arguments in
 * initBundle, binds views in initView and loads the cover in initData. The host context, which
 * must implement VideoDetailContract.Operator, delivers results through onRequestSuccess or
 * onRequesFail. Following, comment likes, local like records and recommendations each run through
 * a BaseAction subclass whose TaskListener updates the views. Inline playback is created only
 * after the user confirms a dialog, and it pauses and resumes with the fragment.
 */
package net.dravator.mainclient.v4video.fgment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.dravator.mainclient.widget.UIAlertView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.action.News.RecVideoListAction;
import net.dravator.mainclient.action.User.LoveAction;
import net.dravator.mainclient.action.User.UserChangeAttentionAction;
import net.dravator.mainclient.action.video.AddSupportAction;
import net.dravator.mainclient.activity.BaseActivity;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.activity.sysconfig.VrplayerActivity;
import net.dravator.mainclient.comm.AppConstant;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.entity.news.NewsEntity;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.entity.user.ChangeAttentionRequestParamter;
import net.dravator.mainclient.mvp.model.entity.sqlite.LoveSqliteBean;
import net.dravator.mainclient.entity.video.AddSupportRequestParameters;
import net.dravator.mainclient.entity.video.VideoDetailBean;
import net.dravator.mainclient.entity.video.VideoItemBean;
import net.dravator.mainclient.entity.video.VideoRecRequestParamter;
import net.dravator.mainclient.util.business.CommentDataUtil;
import net.dravator.mainclient.util.business.LoginHelper;
import net.dravator.mainclient.util.business.NewsSkipUtils;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.util.device.DensityUtil;
import net.dravator.mainclient.util.device.PhoneUtil;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.v4video.activity.VideoDetailActivity;
import net.dravator.mainclient.v4video.activity.VideoMoreActivity;
import net.dravator.mainclient.v4video.base.XHBaseFragment;
import net.dravator.mainclient.v4video.contract.OnLoveClickListener;
import net.dravator.mainclient.v4video.contract.VideoDetailContract;
import net.dravator.mainclient.v4video.entity.VideoEntity;
import net.dravator.mainclient.v4video.util.FrescoImageLoader;
import net.dravator.mainclient.mvp.ui.video.widget.MyNestedScrollView;
import net.dravator.mainclient.v4video.widget.VideoHotCommentView;
import net.dravator.mainclient.v4video.widget.VideoRecommendView;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.adapter.BaseRecyclerAdapter;
import net.dravator.mainclient.widget.ReportDetailOpratePopWindwo;
import net.dravator.mainclient.widget.RoundButton;
import net.dravator.mainclient.widget.ToastView;
import net.dravator.mainclient.widget.diglog.VideoPlayNetWarmDialog;
import net.dravator.mainclient.widget.text.FontTextView;
import net.dravator.mainclient.widget.video.MediaVideoView;
import net.dravator.mainclient.widget.video.PlayerStateListener;
import net.dravator.mainclient.widget.video.VideoPlayEntity;
import net.dravator.mainclient.widget.video.VideoView;

/**
 * Description: 视频详情
 */

public class VideoDetailFragment extends XHBaseFragment implements VideoDetailContract.View, View.OnClickListener, OnLoveClickListener, ReportDetailOpratePopWindwo.ReportDetailOpratePopClick {

    /**
     * Argument keys used by the factories and initBundle. Each factory sets only one key, so the
     * other field reads null from the bundle.
     */
    private static final String VIDEO_DETAIL = "VIDEO_DETAIL";
    private static final String VIDEO_IMAGE_PATH = "VIDEO_IMAGE_PATH";


    /**
     * Cover area. mVideoCoverContainer also becomes the parent that initVideoPlayer attaches the
     * player view to.
     */
    private ImageView mIvVideoPlay;
    private FontTextView mTvVideoTime;
    private SimpleDraweeView mIvCover;
    private RelativeLayout mVideoCoverContainer;


    private RelativeLayout mRlUserInfo;
    private MyNestedScrollView mScrollView;
    private View tvShowAll;

    /**
     * Content views, filled only by loadViewStubData.
     */
    private FontTextView mTvDetailTitle, mTvDetailTime, mTvDetailCount, mTvDetailName, mTvDetailDesc, mDocSource;
    private RoundButton mRbCare;
    private VideoRecommendView mRecommendView;
    private VideoHotCommentView mHotCommentView;
    private BaseRecyclerAdapter<VideoEntity> mBaseRecyclerAdapter;

    /**
     * @param videoDetail data to show
     * @return fragment instance for video detail display
     */
    public static Fragment initialize(VideoDetailBean videoDetail) {
        // Only the detail bean is stored, so for fragments built here mPath stays null and
        // initData passes a null path to the image loader.
        Bundle bundle = new Bundle();
        bundle.putSerializable(VIDEO_DETAIL, videoDetail);
        Fragment fragment = new VideoDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the cover path is stored. mVideoDetail stays null until onRequestSuccess supplies a
     * bean.
     */
    public static Fragment initialize(String videoImagePath) {
        Bundle bundle = new Bundle();
        bundle.putString(VIDEO_IMAGE_PATH, videoImagePath);
        Fragment fragment = new VideoDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bean currently shown. onRequestSuccess replaces it, and the follow handler flips its tag
     * in place so that setAttentionState reads the new state.
     */
    private VideoDetailBean mVideoDetail;
    private String mPath;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException while attaching if the host does not implement
        // Operator. setDataView registers this fragment as the target of onRequestSuccess and
        // onRequesFail.
        mOperator = (VideoDetailContract.Operator) context;
        mOperator.setDataView(this);
    }

    private VideoDetailContract.Operator mOperator;

    /**
     * Cover and player height in pixels. It is set once in initView and reused by initVideoPlayer,
     * so the player fills the same box as the cover.
     */
    private int height;

    private VideoView mVideoView;
    private SimpleDraweeView mIvHead;
    private LinearLayout mStub;
    private RecVideoListAction recommendAction;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mVideoDetail = (VideoDetailBean) bundle.getSerializable(VIDEO_DETAIL);
        mPath = bundle.getString(VIDEO_IMAGE_PATH);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Float maths, then truncation. A 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.5,
        // stored as 607.
        height = (int) (DensityUtil.getScreenWidth(mContext) * 9.0f / 16f);

        mVideoCoverContainer = (RelativeLayout) findViewById(R.id.rl_video_cover_container);
        mIvVideoPlay = (ImageView) findViewById(R.id.iv_video_detail_play);
        mIvVideoPlay.setOnClickListener(this);

        mTvVideoTime = (FontTextView) findViewById(R.id.tv_video_detail_play_time);
        mIvCover = (SimpleDraweeView) findViewById(R.id.iv_video_detail_def_cover);
        // Changing the existing layout params does not trigger a new layout by itself;
        // requestLayout applies the new height.
        mIvCover.getLayoutParams().height = height;
        mIvCover.requestLayout();

        // alertView shows the sending progress while a follow request runs.
        alertView = (UIAlertView) findViewById(R.id.alertView);

        mScrollView = (MyNestedScrollView) findViewById(R.id.scroll_video_detail_info);

        mStub = (LinearLayout) findViewById(R.id.stub_video_detail_content);
        // Binds the content views and their listeners. loadViewStubData writes to them without
        // null checks, so this binding has to happen before any result is delivered.
        initViewStub();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    private void initViewStub() {
        mTvDetailTitle = (FontTextView) findViewById(R.id.tv_video_detail_title);
        mTvDetailTime = (FontTextView) findViewById(R.id.tv_video_detail_time);
        mTvDetailCount = (FontTextView) findViewById(R.id.tv_video_detail_count);
        mIvHead = (SimpleDraweeView) findViewById(R.id.iv_video_detail_user_logo);
        mDocSource = (FontTextView) findViewById(R.id.tv_video_doc_source);

        mTvDetailName = (FontTextView) findViewById(R.id.tv_video_detail_user_name);
        mRbCare = (RoundButton) findViewById(R.id.rb_video_detail_care);
        mRbCare.setOnClickListener(this);

        mRlUserInfo = (RelativeLayout) findViewById(R.id.rl_video_detail_user_info);
        mTvDetailDesc = (FontTextView) findViewById(R.id.tv_video_detail_summary);

        mRecommendView = (VideoRecommendView) findViewById(R.id.vrm_video_detail_recommend);
        mHotCommentView = (VideoHotCommentView) findViewById(R.id.vrm_video_detail_hot_comment);
        // Routes addLove and cancelLove from the hot comment list back to this fragment.
        mHotCommentView.setOnLoveClickListener(this);

        tvShowAll = findViewById(R.id.tvViewAll);
        tvShowAll.setOnClickListener(this);
    }


    boolean isHomeVieo = false;
    public void setHomeVideo(){
        isHomeVieo = true;
    }
    @Override
    public void initData() {
        super.initData();
        // Loads the cover from mPath with a 16:9 placeholder. Calling onAnimationEnd directly
        // makes the cover container visible even when no alpha animation runs.
        FrescoImageLoader.setFrescoImage(mIvCover, mPath, R.drawable.bg_default_imageview_16_9);
        onAnimationEnd();
    }

    @Override
    protected String getColumnName() {
        // Fixed column label returned to the base fragment.
        return "视频列表详情";
    }

    /**
     * alpha anim的监听
     */
    @Override
    public void onAnimationEnd() {
        mVideoCoverContainer.setVisibility(View.VISIBLE);
    }

    private void initRecAction() {

        // Sends the recommendation request. Each non-null NewsEntity becomes a VideoItemBean, and
        // the list goes to mRecommendView.addList, which loadViewStubData has already called with
        // the detail's own videolist.
        recommendAction = new RecVideoListAction(getActivity());
        recommendAction.setTaskListener(new BaseAction.TaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                // The view is only touched when the result succeeded and carries a non-null,
                // non-empty list; otherwise the recommendation area stays as it was.
                ResultModel<NewsMainEntity> resultModel = (ResultModel<NewsMainEntity>) recommendAction.getData();

                if (resultModel != null && resultModel.isSuccState() && resultModel.getData() != null) {
                    List<NewsEntity> data = resultModel.getData().getData();
                    if (data != null && data.size() > 0) {
                        List<VideoItemBean> videoItemBeanList = new ArrayList<>();
                        for (NewsEntity newsEntity : data) {
                            if (newsEntity != null) {
                                VideoItemBean videoItemBean = new VideoItemBean();
                                // A null id maps to "0", giving newsid 0, and "123" gives 123. A
                                // non-numeric id makes Integer.valueOf throw NumberFormatException
                                // inside the callback.
                                videoItemBean.setNewsid(Integer.valueOf(newsEntity.getId() == null ? "0" : newsEntity.getId()));
                                // Uses the first image of imglist as the thumbnail, or an empty
                                // string when the list is null or empty.
                                videoItemBean.setImageurl(newsEntity.getImglist() != null && newsEntity.getImglist().size() > 0 ? (String) newsEntity.getImglist().get(0) : "");
                                videoItemBean.setTopic(newsEntity.getTopic());
                                videoItemBean.setMedialength(newsEntity.getMedialength());
                                videoItemBeanList.add(videoItemBean);
                            }
                        }
                        mRecommendView.addList(videoItemBeanList);
                    }
                }
            }
        });
        VideoRecRequestParamter baseParamter = new VideoRecRequestParamter("open/recommendvideolist");
        // The request carries the current user id and the device IMEI as the client label.
        baseParamter.setUserID(MainApplication.application.getUserId_2());
        String imei = PhoneUtil.getIMEI(getActivity());
        baseParamter.setClientLable(imei);
        baseParamter.setAddCommArgs(false);
        recommendAction.getRecVideo(baseParamter);
    }

    @Override
    public void onRequestSuccess(VideoDetailBean videoDetail, final boolean isCommentSucc) {
        mVideoDetail = videoDetail;
        // medialength is taken as seconds. The 1000L literal makes the product a long, so 125
        // becomes 125000 ms without int overflow.
        mTvVideoTime.setText(TimeUtil.formatShortTimeByMills(videoDetail.getMedialength() * 1000L));
        // The 300 ms delay defers filling the content views. The runnable reads mVideoDetail when
        // it runs, not videoDetail, so if two results arrive within the delay, both runs show the
        // newer bean.
        mTvVideoTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadViewStubData(isCommentSucc);
            }
        },300);

    }

    @Override
    public void onRequesFail() {
        // On failure only a toast appears, and any content already shown stays on screen.
        ToastView.showShort("暂无视频信息");
    }

    private void loadViewStubData(boolean isCommentSucc) {
        if (isCommentSucc) {
            // In comment-only mode, no other view changes, local like state is not reread and no
            // recommendation request is sent.
            mHotCommentView.addList(mVideoDetail.getCommentlist(), mVideoDetail.getNewsid());
        } else {
            // 设置内容显示
            mScrollView.setVisibility(View.VISIBLE);
            mTvDetailTitle.setText(mVideoDetail.getTopic());
            mTvDetailTime.setText(mVideoDetail.getReleasedate());
            // The count line starts from the play count, and the page-view count is appended after
            // it. With clickcount 3 and pvs 50 both parts show, separated by a space. With
            // clickcount 0 and pvs 50 only the page-view part shows, with no leading space,
            // because the length check finds the text empty.
            if (mVideoDetail.getClickcount() > 0) {
                mTvDetailCount.setText(mVideoDetail.getClickcount() + "次播放");
            } else {
                mTvDetailCount.setText("");
            }

            if (mVideoDetail.getPvs() > 0) {
                mTvDetailCount.append((mTvDetailCount.length() > 0 ? " " : "") + "浏览量: " + mVideoDetail.getPvs());
            }

            // TextUtils.isEmpty treats null as empty, so a missing source clears the line instead
            // of showing the prefix alone.
            if (TextUtils.isEmpty(mVideoDetail.getDocSource())) {
                mDocSource.setText("");
            } else {
                mDocSource.setText("来源: " + mVideoDetail.getDocSource());
            }

            FrescoImageLoader.setFrescoImage(mIvHead, mVideoDetail.getUiHeadImage(), R.mipmap.ic_my_small_head);
            // A fixed name is shown when the author name is null or empty.
            mTvDetailName.setText(TextUtils.isEmpty(mVideoDetail.getUiName()) ? "示例媒体" : mVideoDetail.getUiName());

            setAttentionState();
            //是否跳转到个人中心 reporterid 为0 说明该新闻不来源于媒体
            if (mVideoDetail.getReporterid() > 0) {
                // Listeners are attached only for a positive reporterid. They read mVideoDetail
                // when clicked, so they open the page of whichever bean is current at that moment.
                mIvHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsSkipUtils.skip2UserHomePage(getContext(), Integer.toString(mVideoDetail.getReporterid()));
                    }
                });

                mTvDetailName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsSkipUtils.skip2UserHomePage(getContext(), Integer.toString(mVideoDetail.getReporterid()));
                    }
                });
            }

            mTvDetailDesc.setText(mVideoDetail.getShowcontent());
            mHotCommentView.addList(mVideoDetail.getCommentlist(), mVideoDetail.getNewsid());
            // Looks up locally stored likes for the comments just passed to the hot comment view,
            // then patches their loved flags in readSqlDBLoveStatus.
            getLocalLovedStatus(mVideoDetail.getCommentlist());
            mRecommendView.addList(mVideoDetail.getVideolist());
            //发送推荐请求
            initRecAction();
        }
    }

    private void setAttentionState() {
        // tag 0 means not followed, and any other value means followed. Both branches apply the
        // same colors, border and corner; only the label differs.
        mRbCare.setVisibility(View.VISIBLE);
        if (mVideoDetail.getTag() == 0) {//未关注、、
            mRbCare.changeWholeColorByResId(R.color.v4_main_blue, R.dimen.v4_btn_border_width_normal,
                    R.color.all_transparent, R.dimen.v4_btn_corner_radius_2dp, R.color.v4_main_blue);
            mRbCare.setText(R.string.attention);
            mRbCare.update();
        } else {
            mRbCare.changeWholeColorByResId(R.color.v4_main_blue, R.dimen.v4_btn_border_width_normal,
                    R.color.all_transparent, R.dimen.v4_btn_corner_radius_2dp, R.color.v4_main_blue);
            mRbCare.setText(R.string.already_attention);
            mRbCare.update();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video_detail_play:
                // A new confirmation dialog is shown on every tap. On confirm, newstype 1102 opens
                // VrplayerActivity with the url, any other type plays inline, and a null bean does
                // nothing.
                VideoPlayNetWarmDialog dialog = new VideoPlayNetWarmDialog(getActivity());
                dialog.setActionBtnClickListener(new VideoPlayNetWarmDialog.OnActionBtnClickListener() {
                    @Override
                    public void onSure() {
                        if (mVideoDetail != null) {
                            if (mVideoDetail.getNewstype() == 1102) {
                                Bundle args = new Bundle();
                                args.putString("url", mVideoDetail.getVideourl());
                                BaseActivity.launcher(getActivity(), VrplayerActivity.class, args);
                            } else {
                                initVideoPlayer(mVideoDetail.getVideourl());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
                break;
            case R.id.rb_video_detail_care:
                // 媒体账号为空，无法关注
                if (mVideoDetail.getReporterid() == 0) {
                    ToastView.showShort("媒体账号为空，无法关注");
                    return;
                }
                // Continues only when LoginHelper.login returns true.
                if (LoginHelper.login(getActivity(), true)) {
                    // Compares the current user id string with the reporter id as text, which
                    // blocks following your own account.
                    if (!MainApplication.getInstance().getUserId_2().equals(String.valueOf(mVideoDetail.getReporterid()))) {
                        ChangeAttentionRequestParamter paramter = new ChangeAttentionRequestParamter("user/changeAttention");
                        paramter.setAttentionUserId(mVideoDetail.getReporterid());
                        final UserChangeAttentionAction requestAction = new UserChangeAttentionAction(mContext, paramter);
                        requestAction.setTaskListener(new BaseAction.TaskListener() {
                            @Override
                            public void onPreExecute() {
                                if (alertView != null)
                                    alertView.showProgress(R.string.status_sending);
                            }

                            @Override
                            public void onPostExecute() {
                                // Only a successful result changes state. The tag is flipped
                                // locally rather than refetched: 0 becomes 1 and any non-zero
                                // value, such as 2, becomes 0.
                                ResultModel<String> resultModel = (ResultModel<String>) requestAction.getData();
                                if (resultModel != null && resultModel.isSuccState()) {
                                    mVideoDetail.setTag(mVideoDetail.getTag() == 0 ? 1 : 0);
                                    setAttentionState();
                                }
                            }
                        });
                        requestAction.execute(true);
                    } else {
                        ToastView.showShort("不能关注自己哦");
                    }

                }
                break;
            case R.id.tvViewAll:
                Bundle extras = new Bundle();
                // Opens VideoMoreActivity with the content url and the whole bean, so that page
                // needs no new request.
                extras.putString("contentUrl", mVideoDetail.getContent());
                extras.putSerializable("detailEntity", mVideoDetail);
                BaseActivity.launcher(getActivity(), VideoMoreActivity.class, extras);
                break;
        }
    }

    private void initVideoPlayer(String videoUrl) {
        // A null or empty url does nothing. Each confirmed play builds a new VideoView sized to
        // the screen width and the shared 16:9 height, then assigns it to mVideoView.
        if (!TextUtils.isEmpty(videoUrl)) {
            VideoPlayEntity entity = new VideoPlayEntity();
            entity.setWidth(DensityUtil.getScreenWidth(mContext));
            entity.setHeight(height);
            entity.setVideoUrl(videoUrl);
            mVideoView = new VideoView(mContext, entity);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(entity.getWidth(), height);
            mVideoView.initVideoPlayer(mVideoCoverContainer, params);
            mVideoView.setPlayerStateListener(new PlayerStateListener() {
                @Override
                public void updateUi(int current) {

                }

                @Override
                public void complete() {
                    // When playback completes, the player view is removed from its parent
                    // container.
                    mVideoView.removedFromParent();
                }

                @Override
                public void videoSizeAdapter(int videoWidth, int videoHeight) {

                }

                @Override
                public void fullScreenState() {
                    ((VideoDetailActivity) getActivity()).fullScreen();
                }

                @Override
                public void unFullScreenState(boolean isComplete) {
                    ((VideoDetailActivity) getActivity()).unFullScreen();
                }

                @Override
                public void stop() {

                }
            });
            mVideoView.start();
        }
    }

    private void addOrCancelLove(final ReportCommentEntity item, final boolean isAddLove) {
        final AddSupportRequestParameters requestParamters = new AddSupportRequestParameters("comment/addSupport");
        // Comment docid and id are parsed with Integer.valueOf, and a non-numeric value throws
        // before any request is sent.
        requestParamters.setDocId(Integer.valueOf(item.getDocid()));
        requestParamters.setCommentId(Integer.valueOf(item.getId()));
        requestParamters.setPage(false);

        final AddSupportAction mRequestAction = new AddSupportAction(mContext, requestParamters);
        mRequestAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {
                ResultModel<VideoDetailBean> resultModel = (ResultModel<VideoDetailBean>) mRequestAction.getData();
                // onErrorTips receives every result, including null, before the success check.
                onErrorTips(resultModel, null);
                if (resultModel != null && resultModel.isSuccState()) {
                    ToastView.showShort(isAddLove ? getString(R.string.love_add_succ) : getString(R.string.love_del_succ));

                    // On success, the in-memory counts are updated and a local record is written;
                    // on failure only a toast appears.
                    addCountByLoveAction(item.getId(), isAddLove);
                    // The record uses the video's newsid as the doc id, not the comment's own
                    // docid.
                    saveLoveState2Sqlite(mVideoDetail.getNewsid() + "", item.getId(), isAddLove);
                } else {
                    ToastView.showShort(isAddLove ? getString(R.string.love_add_fail) : getString(R.string.love_del_fail));
                }
            }
        });
        mRequestAction.execute(true);
    }

    /**
     * 更新评论列表中对应评论的点赞信息
     */
    private void addCountByLoveAction(String commentid, boolean isAddLove) {
        // Passes every loaded comment to modidfiyLoveInfo with the target id, so the matching
        // happens inside that helper. A single notifyDataSetChanged then redraws the list.
        List<ReportCommentEntity> mData = mHotCommentView.getmAdapter().getDataList();
        for (ReportCommentEntity rce : mData) {
            CommentDataUtil.modidfiyLoveInfo(rce, commentid, isAddLove);
        }
        mHotCommentView.getmAdapter().notifyDataSetChanged();
    }

    private void saveLoveState2Sqlite(String docId, String commentId,
                                      boolean isAddLove) {
        // Builds the local like record from the doc id, device IMEI, NEWS doc type, comment id and
        // user id. saveLove stores it when adding and uses it to remove the entry when cancelling,
        // depending on isAddLove.
        LoveAction loveAction = new LoveAction(getActivity());
        LoveSqliteBean loveSqliteBean = new LoveSqliteBean();
        loveSqliteBean.setDocId(docId);
        loveSqliteBean.setDeviceId(PhoneUtil.getIMEI(getActivity()));
        loveSqliteBean
                .setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue());
        try {
            // Both ids are parsed in one try block. A bad comment id leaves both ids unset; a bad
            // user id leaves only the user id unset. The record is saved either way.
            loveSqliteBean.setCommentId(Long.valueOf(commentId));
            loveSqliteBean.setUserId(Long.valueOf(MainApplication.application.getUserId_2()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        loveAction.saveLove(loveSqliteBean, isAddLove);
    }

    @Override
    public void addLove(ReportCommentEntity item) {
        addOrCancelLove(item, true);
    }

    @Override
    public void cancelLove(ReportCommentEntity item) {
        addOrCancelLove(item, false);
    }

    @Override
    public void reply(Object entity) {

    }

    @Override
    public void report(Object entity) {

    }

    /**
     * Set only when onPause actually paused a playing video, so onResume restarts playback the
     * user was watching. It is cleared on every resume.
     */
    private boolean playingOnPause = false;

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null && playingOnPause) {
            mVideoView.start();
        }
        playingOnPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            // Full-screen mode is exited before pausing, so the player is back in the normal
            // window when the fragment returns.
            if (mVideoView.getWinPlayStyle() == MediaVideoView.WIN_PLAY_STYLE.FULL) {
                mVideoView.back2NormalWin();
            }
            mVideoView.pause();
            playingOnPause = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Releases the player, if one was ever created.
            mVideoView.destoryVideo();
        }
    }

    /**
     * 查询本地已点赞评论id
     *
     * @param reportCommentEntityList
     */
    private void getLocalLovedStatus(
            List<ReportCommentEntity> reportCommentEntityList) {
        // With no comments there is nothing to patch, so the local query is skipped.
        if (reportCommentEntityList == null
                || reportCommentEntityList.size() == 0) {
            return;
        }

        final LoveAction loveAction = new LoveAction(getActivity());
        LoveSqliteBean loveSqliteBean = new LoveSqliteBean();
        loveSqliteBean
                .setDocType(AppConstant.REQ_PARAMTER_DOC_TYPE.NEWS.getValue());
        // The query is keyed the same way saveLoveState2Sqlite writes records: NEWS doc type, the
        // video's newsid, the device IMEI and the user id.
        loveSqliteBean.setDocId(mVideoDetail.getNewsid() + "");
        loveSqliteBean.setDeviceId(PhoneUtil.getIMEI(getActivity()));
        try {
            loveSqliteBean.setUserId(Long.valueOf(MainApplication.application.getUserId_2()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        loveAction.queryLoveStateByIds(loveSqliteBean);
        loveAction.setTaskListener(new BaseAction.TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // An empty or null result leaves all loved flags unchanged.
                List<LoveSqliteBean> loveSqliteBeanList = (List<LoveSqliteBean>) loveAction.getData();

                if (loveSqliteBeanList == null || loveSqliteBeanList.size() <= 0) {
                    return;
                }
                // Ids are joined with a trailing comma: comments 5 and 9 give "5,9,".
                String lovedIds = "";
                for (LoveSqliteBean lsb : loveSqliteBeanList) {
                    lovedIds += lsb.getCommentId() + ",";
                }
                readSqlDBLoveStatus(lovedIds);
            }
        });
    }

    /**
     * 读取本地已点赞的commentid
     *
     * @param commentIds
     */
    private void readSqlDBLoveStatus(String commentIds) {
        LogXhs.i("VideoDetail", "本地sqlite库读取的点赞;commentIds=" + commentIds);

        // Each comment's loved flag is set by changeLovedStatusBysqlDB against the joined id
        // string, followed by one list refresh.
        List<ReportCommentEntity> mData = mHotCommentView.getmAdapter().getDataList();
        for (ReportCommentEntity rce : mData) {
            CommentDataUtil.changeLovedStatusBysqlDB(rce, commentIds);
        }
        mHotCommentView.getmAdapter().notifyDataSetChanged();
    }
}
