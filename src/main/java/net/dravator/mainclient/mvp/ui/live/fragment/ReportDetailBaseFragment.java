/*
 * Shows one report detail that arrives as a serialized argument. The view fills in the source,
 * date, author and address, picks a media area by live type, and shows follower, department and
 * ask-question sections. It also sets up a bottom comment bar. The lifecycle order matters:
 * initBundle stores the arguments, initWidget builds the question adapter and hides the detail
 * root, and initData parses the report id before loadReportDetail binds everything from mDetail.
 * Question pages come back from the presenter through handleAskJornerQuestionList. EventBus events
 * drive question replies, reply-success updates and a delayed video upload whose result is
 * submitted through the reporter comment bar.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.ossUpload.OssUploadManager;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.upload.StsCredentialsProvider;
import net.dravator.mainclient.di.component.live.ReportDetailComponentImpl;
import net.dravator.mainclient.di.module.live.ReportDetailModule;
import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportImgEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.AskJornerListRequestParm;
import net.dravator.mainclient.mvp.model.entity.live.param.JornerReplyQuestionParm;
import net.dravator.mainclient.mvp.model.entity.news.NewsDetailEntity;
import net.dravator.mainclient.mvp.model.entity.user.ReportSubmitUploadEntity;
import net.dravator.mainclient.mvp.model.event.CountEvent2;
import net.dravator.mainclient.mvp.presenter.live.ReportDetailPresenter;
import net.dravator.mainclient.mvp.tools.audioupload.ReportSubmitVideoUploadManager;
import net.dravator.mainclient.mvp.tools.datetime.TimeUtil;
import net.dravator.mainclient.mvp.tools.file.MediaFileHelper;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.live.activity.ReportDetailActivity;
import net.dravator.mainclient.mvp.ui.live.adapter.AskQuestionAdpter;
import net.dravator.mainclient.mvp.ui.main.adapter.LiveNewsPicsAdapter;
import net.dravator.mainclient.mvp.ui.news.activity.PhotoDetailActivity;
import net.dravator.mainclient.mvp.ui.user.Service.UploadTaskService;
import net.dravator.mainclient.mvp.ui.vip_enum.CommentEnums;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.DoubleCommaTextView;
import net.dravator.mainclient.mvp.ui.widget.ReportVoiceView;
import net.dravator.mainclient.mvp.ui.widget.ReporterCommentBar;
import net.dravator.mainclient.mvp.ui.widget.roundlayout.RoundAngleRelativeLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.live.view.ReportDetailViewHelper;

/**
 * Media binding for video, voice and H5 goes through protected hooks that are empty here, so those
 * areas are made visible but receive no content from this class.
 */
public class ReportDetailBaseFragment extends HBaseFragment<ReportDetailPresenter> implements ReportDetailContract.View {

    @Nullable
    @BindView(R.id.ivSinglePic)
    ImageView ivSinglePic;
    @BindView(R.id.picsRecyclerView)
    RecyclerView picsRecyclerView;
    @Nullable
    @BindView(R.id.rl_video_root)
    RoundAngleRelativeLayout rl_video_root;
    @Nullable
    @BindView(R.id.rl_h5_root)
    LinearLayout rl_h5_root;
    @Nullable
    @BindView(R.id.reportVoiceView)
    ReportVoiceView mReportVoiceView;
    @Nullable
    @BindView(R.id.rl_hot_comment_root)
    RelativeLayout rl_hot_comment_root;
    @Nullable
    @BindView(R.id.sv_main)
    NestedScrollView sv_main;
    /**
     * Holds the common header info: source, release date, author name, avatar and send address.
     */
    @BindView(R.id.ll_common_base_info)
    LinearLayout ll_common_base_info;

    /**
     * Root of the ask-question section; initAskJorlistView and its helpers decide whether it is
     * shown.
     */
    @BindView(R.id.rlAskRoot)
    RelativeLayout rlAskRoot;
    /**
     * Starts INVISIBLE in initWidget and becomes VISIBLE only when loadReportDetail runs, so a
     * report id that fails to parse leaves the whole detail hidden.
     */
    @BindView(R.id.rlDetailRoot)
    RelativeLayout rlDetailRoot;



    /**
     * Passed to the bottom comment bar both as its extra id and as the live statistic id.
     */
    protected String mDocid;
    /**
     * Raw report id from the arguments; initData parses it into ml_reportid.
     */
    protected String mReportid;
    /**
     * Deserialized from the arguments and used as the single source for all bound UI; when it is
     * null, loadReportDetail binds nothing.
     */
    protected ReportDetailEntity mDetail;


    /**
     * Gap in pixels on each side of a picture; reLayoutMutilPicHeight subtracts it twice for every
     * column boundary.
     */
    protected int image_margin_left_right = 1;
    /**
     * Height-to-width ratio of 0.75 applied to each computed picture width.
     */
    private float MUTIPLY_IMAGE_HEIGHT_2_WIDTH = 3 / 4.0f;

    /**
     * Stays 0 until initData parses mReportid, then serves as the document id for question
     * requests and the more-questions route.
     */
    protected long ml_reportid = 0;
    /**
     * Page number sent with question requests; page 1 replaces the adapter contents and any other
     * page appends.
     */
    protected int mAskPageIndex = 1;
    /**
     * Filled from the detail's ask count in initAskJorlistView.
     */
    protected int mAsk_questions_count = 0;
    /**
     * Question most recently opened for a reply; onReportCommentSuccess compares incoming event
     * counts against its id.
     */
    ReportAskItemEntity askItemEntity;
    @BindView(R.id.tv_news_src)
    TextView tv_news_src;
    @BindView(R.id.tv_report_send_addr)
    TextView tv_report_send_addr;
    @BindView(R.id.tv_release_date)
    TextView tv_release_date;
    @BindView(R.id.tv_jornerlist_name)
    TextView tv_jornerlist_name;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.iv_jornerlist_header)
    ImageView iv_jornerlist_header;
    @BindView(R.id.tvSpeaker)
    TextView mTvSpeaker;
    @BindView(R.id.tvSpeakContent)
    TextView mTvHotContent;
    @BindView(R.id.listViewAsk)
    RecyclerView listViewAsk;
    @BindView(R.id.llScrollChild)
    LinearLayout llScrollChild;
    @BindView(R.id.tvFollers)
    TextView mTvFollowers;
    @BindView(R.id.jornerlistCommaView)
    DoubleCommaTextView jornerlistCommaView;
    @BindView(R.id.tvAddQuestion)
    TextView tvAddQuestion;
    @BindView(R.id.tvAgent)
    TextView mTvJornerAgent;
    /**
     * Shown only when a loaded question page holds more than three records.
     */
    @BindView(R.id.llMoreQuestion)
    LinearLayout llMoreQuestion;

    /**
     * Created in initWidget, which must run before initSupportReporter attaches its listener and
     * before question results arrive.
     */
    protected AskQuestionAdpter mQuestionAdapter;


    @BindView(R.id.bottomCommentBar)
    CommentBottomBar bottomCommentBar;

    /**
     * Lets the hosting activity reach the comment bar bound in this layout.
     */
    public CommentBottomBar getBottomCommentBar() {
        return bottomCommentBar;
    }

    /**
     * Stops any voice clip the question list is playing so audio does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mQuestionAdapter != null) {
            mQuestionAdapter.stopVoice();
        }
    }

    /**
     * The argument keys written here are the ones initBundle reads back, so renaming one side
     * breaks the other; the detail travels as a Serializable.
     */
    public static ReportDetailBaseFragment newInstanceBase(String docId, String reportId, ReportDetailEntity reportDetailEntity) {
        ReportDetailBaseFragment fragment = new ReportDetailBaseFragment();
        Bundle args = new Bundle();
        args.putString("docId", docId);
        args.putString("reportId", reportId);
        args.putSerializable("ReportDetailEntity", reportDetailEntity);
        fragment.setArguments(args);
        return fragment;
    }

    //---- 图文相关------START-------
    @BindView(R.id.bottomReportCommentBar)
    ReporterCommentBar reporterCommentBar;

    /**
     * A null entity still goes through the loader with an empty source. A tap still opens the
     * photo viewer with a one-item list at position 0.
     */
    private void bindImgSingle(ReportImgEntity imgEntity) {
        ImageLoader.with(mContext).placeholder(R.drawable.bg_common_default_16_9).load(imgEntity == null ? "" : imgEntity.getSrc()).into(ivSinglePic);
        ivSinglePic.setOnClickListener(v -> {
            List<String> temps = new ArrayList<>();
            temps.add(imgEntity == null ? "" : imgEntity.getSrc());
            imgClickRealImpl(temps, 0);
        });
    }
    private void loadSingle(ReportImgEntity entity) {
    }
    /**
     * The column count equals the image count up to 3, except that 4 images are laid out as 2 x 2.
     * For example, 3 images give 3 columns in one row and 5 images give 3 columns. urls must not be
     * empty, because GridLayoutManager rejects a span count below 1.
     */
    private void bingImgMuti(List<String> urls) {
        int imgCount;
        if (urls == null || urls.size() <= 0) {
            imgCount = 0;
        } else {
            imgCount = urls.size();
        }
        int column = imgCount;

        // 4 张图按两列显示
        if (column==4){
            column = 2;
        } else if (column > 3) {
            column = 3;
        }
        picsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, column));
        LiveNewsPicsAdapter adapter = new LiveNewsPicsAdapter();
        picsRecyclerView.setAdapter(adapter);
        adapter.replaceData(urls);
        // A tap passes the full url list and the tapped position, so the viewer opens on that
        // picture.
        adapter.setOnItemClickListener((adapter1, view, position) -> imgClickRealImpl(urls, position));
    }

    /**
     * Loads image i into view i and tags each view with its index; imageViews must hold at least
     * as many views as imgs, or get(i) throws.
     */
    private void load_mutiply_pictures(List<ImageView> imageViews, List<ReportImgEntity> imgs) {
        if (imgs == null || imgs.size() == 0 || imageViews == null || imageViews.size() == 0)
            return;
        for (int i = 0; i < imgs.size(); i++) {
            ImageLoader.with(mContext).load(imgs.get(i).getSrc()).placeholder(R.drawable.bg_common_default_small_4_3).into(imageViews.get(i));
            imageViews.get(i).setTag(i);
        }
    }

    /**
     * Derives one shared height for every picture view from the screen width. Example at 1080 px
     * with 30 dp = 90 px: one column gives 990 * 0.75 = 742. Three columns give (1080 - 90 - 4) /
     * 3 = 328, then 328 * 0.75 = 246. Four pictures count as two columns: (990 - 2) / 2 = 494,
     * then 494 * 0.75 = 370.
     */
    private void reLayoutMutilPicHeight(int row_warp_num, List<ImageView> imageViews) {
        if (imageViews == null || imageViews.size() == 0)
            return;
        int img_h_to_w_ratio;
        if (row_warp_num == 1) {
            // 布局高度= 屏宽 - 左右+中间间隔
            img_h_to_w_ratio = (int) (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30) - image_margin_left_right * 2 * (row_warp_num - 1));
            img_h_to_w_ratio = (int) (img_h_to_w_ratio * MUTIPLY_IMAGE_HEIGHT_2_WIDTH);
        } else {
            // 布局高度= 屏宽/列*2 （左右+中间间隔）
            if (row_warp_num==4){
                row_warp_num = 2;
            }
            img_h_to_w_ratio = (int) (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30) - image_margin_left_right * 2 * (row_warp_num - 1));
            img_h_to_w_ratio = (int) ((img_h_to_w_ratio * 1.0f / row_warp_num));
            img_h_to_w_ratio = (int) (img_h_to_w_ratio * MUTIPLY_IMAGE_HEIGHT_2_WIDTH);
        }
        for (ImageView v : imageViews) {
            v.getLayoutParams().height = img_h_to_w_ratio;
            v.requestLayout();
        }
    }

    /**
     * Sets a 9:16 portrait box, for example width 900 gives height 1600; the view's params must be
     * LinearLayout.LayoutParams or the cast throws.
     */
    private void reLayoutLongImage(ImageView miv, int width) {
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) miv.getLayoutParams();
        llp.width = width;
        llp.height = (int) (width * 16.0f / 9);
        miv.requestLayout();
    }

    /**
     * A null or empty list opens nothing, so an empty tap is ignored.
     */
    private void imgClickRealImpl(List<String> photos, int position) {
        if (photos != null && photos.size() != 0)
            PhotoDetailActivity.launchSelf(mContext, position, photos);
    }
    //---- 图文相关------END-------

    //----其他相关------START------
    @Override
    public void handleReportDetail(BaseResponse<ReportDetailEntity> reportDetaiBaseResponse) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_detail_h5;
    }

    /**
     * The adapter is built before initSupportReporter because that method dereferences
     * mQuestionAdapter.
     */
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        listViewAsk.setFocusableInTouchMode(false);
        listViewAsk.requestFocus();
        setTitleUi();

        rlDetailRoot.setVisibility(View.INVISIBLE);

        setAskQuestionAdapter();
        initSupportReporter();
    }

    /**
     * Keys match those written by newInstanceBase; with null args all three fields keep their
     * defaults.
     */
    @Override
    public void initBundle(Bundle args) {
        super.initBundle(args);
        if (null != args) {
            mDocid = args.getString("docId");
            mReportid = args.getString("reportId");
            mDetail = (ReportDetailEntity)args.getSerializable("ReportDetailEntity");
        }
    }

    /**
     * Long.valueOf throws NumberFormatException for both a null and a non-numeric id; the catch
     * then skips loadReportDetail, so nothing is bound and the detail root stays invisible.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        try {
            ml_reportid = Long.valueOf(mReportid);
            loadReportDetail();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setData(@Nullable Object data) {
    }


    /**
     * The root is made visible before the null check, so a null detail shows an empty page.
     * Binding order is header info, ask listener, question section, comment bar, then media. A
     * verify state below 4 hides sharing.
     */
    protected void loadReportDetail() {
        rlDetailRoot.setVisibility(View.VISIBLE);
        if (mDetail == null)
            return;

        initBaseCommInfo(mDetail);
        setAskQListener();
        initAskJorlistView(mDetail);
        setUpCommentBar(mDetail);
        setData2Ui(mDetail.getLivetype() + "");
        if (mDetail.getVerifystate() < 4) {
            bottomCommentBar.showShare(false);
        }
    }

    /**
     * The caller builds livetype by string concatenation, which never yields null, so the 6002
     * default applies only to other callers. A code with no matching case leaves every media area
     * hidden.
     */
    private void setData2Ui(String livetype) {
        hideAllMediaRoot();
        if (null == livetype)
            livetype = "6002";
        switch (livetype) {
            case "6002":
                showPictrueRoot(mDetail.getImglist() == null || mDetail.getImglist().size() <= 1);
                bindReportImgs(mDetail);
                break;
            case "6003":
            case "6005":
            case "6008":
                showVideoRoot();
                bindVideoData(mDetail);
                break;
            case "6004":
                showVoiceRoot();
                bindVoiceData(mDetail);
                break;
            case "6006":
                showHotCommentRoot();
                bindHotCommentData(mDetail);
                break;
            case "6007":
                showH5Root();
                bindH5Data(mDetail);
                break;
        }
    }

    /**
     * Resets all six media views to GONE so that the chosen branch leaves exactly one area
     * visible.
     */
    protected void hideAllMediaRoot() {
        ivSinglePic.setVisibility(View.GONE);
        picsRecyclerView.setVisibility(View.GONE);
        rl_h5_root.setVisibility(View.GONE);
        rl_video_root.setVisibility(View.GONE);
        mReportVoiceView.setVisibility(View.GONE);
        rl_hot_comment_root.setVisibility(View.GONE);
    }

    protected void showHotCommentRoot() {
        rl_hot_comment_root.setVisibility(View.VISIBLE);
    }

    protected void showH5Root() {
        rl_h5_root.setVisibility(View.VISIBLE);
    }

    protected void showVideoRoot() {
        rl_video_root.setVisibility(View.VISIBLE);
    }

    protected void showVoiceRoot() {
        mReportVoiceView.setVisibility(View.VISIBLE);
    }

    /**
     * The single-picture test here must agree with the one in bindReportImgs, or the visible view
     * would differ from the one that gets bound.
     */
    protected void showPictrueRoot(boolean isOnlyone) {
        if (isOnlyone)
            ivSinglePic.setVisibility(View.VISIBLE);
        else
            picsRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Zero or one image binds the single view, for example an empty list binds null; two or more
     * copy each source url into a list for the grid, so three images give a three-url grid.
     */
    protected void bindReportImgs(ReportDetailEntity detail) {
        List<ReportImgEntity> imgs = detail.getImglist();
        int totalImgCount = (imgs == null ? 0 : imgs.size());
        if (totalImgCount <= 1) {
            bindImgSingle(imgs != null && imgs.size() > 0 ? imgs.get(0) : null);
        } else {
            List<String> imgsRealCount = new ArrayList<>();
            for (ReportImgEntity item : imgs) {
                imgsRealCount.add(item.getSrc());
            }
            bingImgMuti(imgsRealCount);
        }
    }

    protected void bindH5Data(ReportDetailEntity detail) {

    }

    protected void bindVoiceData(ReportDetailEntity detail) {

    }

    protected void bindVideoData(ReportDetailEntity detail) {

    }

    /**
     * Hides the plain content text and writes speaker and text separately. An empty name falls
     * back to the default user name string, and a colon is always appended, so "reader" shows as
     * "reader:".
     */
    protected void bindHotCommentData(ReportDetailEntity detail) {
        if (null == detail)
            return;
        tvContent.setVisibility(View.GONE);
        String speakerName = detail.getContentName();
        speakerName = TextUtils.isEmpty(speakerName) ? mContext.getResources().getString(R.string.user_name_default) : speakerName;
        speakerName += ":";
        mTvSpeaker.setText(speakerName);
        mTvHotContent.setText(detail.getContent());
    }

    /**
     * Adapts the report into a NewsDetailEntity, the type the comment bar consumes. The comment
     * count becomes a string, the content serves as the summary, the type is fixed to "1", and
     * mDocid serves as the statistic id. A null detail leaves the bar unshown.
     */
    private void setUpCommentBar(ReportDetailEntity detail) {
        if (null != detail) {
            NewsDetailEntity mDetail = new NewsDetailEntity();
            mDetail.setId(detail.getId());
            mDetail.setCommentStatus(detail.getCommentstatus());
            mDetail.setComment("" + detail.getCommentnum());
            mDetail.setShareImage(detail.getShareImage());
            mDetail.setShareurl(detail.getShareurl());
            mDetail.setTopic(detail.getTopic());
            mDetail.setSummary(detail.getContent());
            mDetail.setNewstype(detail.getNewstype());
            mDetail.setLiveStatisicId(mDocid);
            mDetail.setType("1");
            bottomCommentBar.show(mDetail, CommentBottomBar.DetailShowType.REPORT_NEW_DETAIL_TYPE, mDocid);
        }
    }

    private void setTitleUi() {
    }

    private void setAskQuestionAdapter() {
        mQuestionAdapter = new AskQuestionAdpter();
        listViewAsk.setLayoutManager(new LinearLayoutManager(mContext));
        listViewAsk.setNestedScrollingEnabled(false);
        listViewAsk.setAdapter(mQuestionAdapter);

    }

    /**
     * A positive release timestamp is formatted through TimeUtil and wins over the raw release
     * date string; an empty external source name falls back to a fixed label.
     */
    private void initBaseCommInfo(ReportDetailEntity detail) {
        if (detail == null)
            return;
        tvContent.setText(detail.getContent());
        String external_src_name = detail.getExternalSourceName();
        tv_news_src.setText("来源:" + (TextUtils.isEmpty(external_src_name) ? "示例媒体" : external_src_name));

        String realRelease = detail.getReleasedate();
        long createat = detail.getRelaseDateTimeStamp();
        realRelease = createat > 0 ? TimeUtil.covertNewsDate(createat) : realRelease;
        tv_release_date.setText(realRelease);
        tv_jornerlist_name.setText(detail.getNickname());
        ImageLoader.with(getActivity()).load(detail.getUserhead()).placeholder(R.mipmap.main_ic_connect_head_default).circle(true).into(iv_jornerlist_header);
        initReportAddr(detail.getNsaddress());
    }

    /**
     * isShowAddr is true when the address is empty or the literal text "null", and in that case
     * the view is hidden; otherwise the address is shown.
     */
    private void initReportAddr(String userAddr) {
        boolean isShowAddr = TextUtils.isEmpty(userAddr) || userAddr.equals("null");
        tv_report_send_addr.setVisibility(isShowAddr ? View.GONE : View.VISIBLE);
        if (!isShowAddr) {
            tv_report_send_addr.setText(userAddr);
        }

    }

    /**
     * Makes the section and add button visible, keeps "more" hidden until results arrive, and
     * requests page mAskPageIndex; the reply comes back in handleAskJornerQuestionList.
     */
    private void showAndLoadQuestions() {
        rlAskRoot.setVisibility(View.VISIBLE);
        llMoreQuestion.setVisibility(View.GONE);

        rlAskRoot.setVisibility(View.VISIBLE);
        tvAddQuestion.setVisibility(View.VISIBLE);
        mPresenter.askQuestionList(ml_reportid, mAskPageIndex, 1);
    }

    /**
     * Reached when either flag is false. A non-external source hides the section. An external
     * source with asking disabled keeps the section visible but hides the add button. No question
     * request is made on this path.
     */
    private void hideQuestions(boolean is_external_source, boolean enableAsk) {
        rlAskRoot.setVisibility(View.GONE);
        llMoreQuestion.setVisibility(View.GONE);
        if (!is_external_source) {
            rlAskRoot.setVisibility(View.GONE);
        } else {
            rlAskRoot.setVisibility(View.VISIBLE);
            tvAddQuestion.setVisibility(enableAsk ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Formats followers as "none" text for 0, the plain count below 1000 (999 shows "999"), and
     * one decimal with k from 1000 up (1500 shows "1.5k"). The author check runs last so it
     * overrides the add-button visibility set by either branch above.
     */
    private void initAskJorlistView(ReportDetailEntity detail) {
        if (detail == null)
            return;
        boolean isNoneFollows = detail.getFollowNum() == 0;
        if (isNoneFollows) {
            mTvFollowers.setText(getResources().getString(R.string.jornerNonFollowers));
        } else {
            String count_txt;
            if (detail.getFollowNum() >= 1000) {
                count_txt = String.format("%.1f", detail.getFollowNum() * 1.0f / 1000);
                count_txt += "k";
            } else {
                count_txt = String.valueOf(detail.getFollowNum());
            }
            mTvFollowers.setText(String.format(mContext.getResources().getString(R.string.reportJornerFollowers), count_txt));
        }

        boolean has_agend = !TextUtils.isEmpty(detail.getDepartmentName());
        mTvJornerAgent.setVisibility(has_agend ? View.VISIBLE : View.GONE);
        mTvJornerAgent.setText(detail.getDepartmentName());
        mAsk_questions_count = detail.getAsknum();
        boolean is_external_source = detail.getExternalsource() != null && detail.getExternalsource().equals("0");
        boolean enable_ask = detail.getAllowask() != null && detail.getAllowask().equals(CommentEnums.ToggleState.open.getValue());
        if (is_external_source && enable_ask) {
            showAndLoadQuestions();
        } else {
            hideQuestions(is_external_source, enable_ask);
        }

        if (AppCacheUtils.getUserEntity(mContext) != null
                && detail.getUserid() != null
                && detail.getUserid().equals(AppCacheUtils.getUserEntity(mContext).getUserId() + "")) {
            tvAddQuestion.setVisibility(View.GONE);
        }
    }


    @Override
    public void handleCommentList(BaseResponse<List<ReportCommentEntity>> listBaseResponse) {

    }

    private void setAskQListener() {
        tvAddQuestion.setOnClickListener(v -> {
            if (!AppCacheUtils.checkLogin(mContext)) {
                return;
            }
            if (mDetail != null && mDetail.getUserid() != null && mDetail.getId() != null) {
                AskJornerListRequestParm askrequestParam = new AskJornerListRequestParm(mContext);
                askrequestParam.setDocId(mDetail.getId());
                askrequestParam.setDocType(CommentEnums.CommentNewsType.REPORT.getCode() + "");
                askrequestParam.setAnsweruid(mDetail.getUserid());
                bottomCommentBar.show_comment_ui_4_askQ(askrequestParam, "@" + mDetail.getNickname());
            }

        });
    }

    @Override
    public void handleSupportReport(BaseResponse<Boolean> booleanBaseResponse) {

    }

    /**
     * Forwards support toggles from question rows to the presenter; results come back through
     * handleSupportReport.
     */
    private void initSupportReporter() {
        mQuestionAdapter.setSupportListener(new AskQuestionAdpter.SupportListener() {
            @Override
            public void onSupportChanged(int support, int docId, int itemId) {
                if (mPresenter != null) {
                    mPresenter.supportReport(support, docId, itemId);
                }
            }
        });
    }

    /**
     * Each of these four handlers passes the response and this fragment to ReportDetailViewHelper
     * and does no work of its own.
     */
    @Override
    public void handleUserInfo(BaseResponse userinfo) {
        ReportDetailViewHelper.showDetail(this, userinfo);
    }

    @Override
    public void handleReward(BaseResponse success) {
        ReportDetailViewHelper.showUpdate(this, success);
    }

    @Override
    public void handleRewardUser(BaseResponse userRewardInfos) {
        ReportDetailViewHelper.showDelete(this, userRewardInfos);
    }

    @Override
    public void handleScoreCode(BaseResponse scoreEntityBaseResponse) {
        ReportDetailViewHelper.showSubmit(this, scoreEntityBaseResponse);
    }

    @Override
    public void showReportFailView(String s) {

    }

    /**
     * Failed or empty responses only hide "more". Page 1 shows at most the first three records and
     * later pages append every record. For example, five records on page 1 show three rows and
     * make "more" visible.
     */
    @Override
    public void handleAskJornerQuestionList(BaseResponse<BaseListResponse<ReportAskItemEntity>> listBaseResponse) {
        if (listBaseResponse != null && listBaseResponse.isSuccess()) {
            final List<ReportAskItemEntity> listData = listBaseResponse.getData() == null ? null : listBaseResponse.getData().getRecords();
            if (listData == null || listData.size() == 0) {
                llMoreQuestion.setVisibility(View.GONE);
                return;
            }
            int pageCount = listData.size();
            if (mAskPageIndex == 1) {
                if (pageCount > 3) {
                    mQuestionAdapter.replaceData(listData.subList(0, 3));
                } else {
                    mQuestionAdapter.replaceData(listData);
                }
            } else {
                mQuestionAdapter.addData(listData);
            }
            hide_ask_more(pageCount);

        }
    }

    /**
     * Receives the page's record count, not the rows actually displayed, so "more" appears only
     * when that count exceeds three.
     */
    private void hide_ask_more(int currentRealShowCountInfo) {
        if (currentRealShowCountInfo > 3) {
            llMoreQuestion.setVisibility(View.VISIBLE);
        } else {
            llMoreQuestion.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string when the app config or its SDK config is missing, which onClick then
     * compares against the author id.
     */
    private String getXiaoXinId() {
        if (AppCacheUtils.getAppConfig(getContext()) != null && AppCacheUtils.getAppConfig(getContext()).getAppSdkConfig() != null) {
            return AppCacheUtils.getAppConfig(getContext()).getAppSdkConfig().getXiaoxin();
        } else {
            return "";
        }
    }

    /**
     * "More" opens the full question list with the parsed report id and the report doc type. The
     * avatar opens the author's profile. It falls back to "0" without a detail and does nothing
     * for a null id, for an id equal to the configured one, or when RouteNavigator flags the
     * account.
     */
    @OnClick({R.id.iv_jornerlist_header, R.id.llMoreQuestion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llMoreQuestion:
                Bundle b = new Bundle();
                b.putLong("docId", ml_reportid);
                b.putInt("docType", CommentEnums.CommentNewsType.REPORT.getCode());
                RouteNavigator.navigateTo(mContext, "/live/AskReporterMore", b);
                break;
            case R.id.iv_jornerlist_header:
                String userId = mDetail != null ? mDetail.getUserid() : "0";
                if (userId == null || userId.equals(getXiaoXinId())) {
                    return;
                }
                if (RouteNavigator.isXiaoxinAccount(requireContext().getApplicationContext(), userId)) return;
                Bundle bundle = new Bundle();
                bundle.putString("userid", userId);
                RouteNavigator.navigateTo(mContext, "/home/jornerlist", bundle);
                break;
        }

    }

    /**
     * Default EventBus thread mode delivers on the posting thread, and this handler touches views,
     * so the event must be posted from the main thread. The item is kept for matching a later
     * success event. The bar gets a placeholder detail with id "0", and the reply target falls
     * back to the default user name.
     */
    @Subscribe
    public void onReplyUserQuestion(ReportAskItemEntity item) {
        if (item == null) {
            return;
        }
        askItemEntity = item;
        NewsDetailEntity mDetail = new NewsDetailEntity();
        mDetail.setId("0");
        reporterCommentBar.setNewsDetail(mDetail);
        JornerReplyQuestionParm repExtAndRequestParam = new JornerReplyQuestionParm(mContext, "" + item.getId(), "");
        String call_name = item.getAskusername();
        call_name = "@" + (TextUtils.isEmpty(call_name) ? getResources().getString(R.string.user_name_default) : call_name);
        reporterCommentBar.show_comment_ui_4_replyQ(repExtAndRequestParam, call_name);

    }

    /**
     * The event's count carries a question id; when it matches the question opened for reply, that
     * entity is marked replied and the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportCommentSuccess(CountEvent2 event) {
        if (event == null) {
            return;
        }
        if (askItemEntity != null && event.getCount() == askItemEntity.getId()) {
            askItemEntity.setHasreply(1);
            mQuestionAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Runs on the main thread, so the new Handler is bound to the main looper. After a 1000 ms
     * delay the upload starts only if the top activity is a ReportDetailActivity. The manager
     * registers its upload receiver and shows progress. The OSS upload of the event's video path
     * draws its credentials, object key, endpoint and bucket per path from the providers and runs
     * in UploadTaskService without a notification. When URLs are ready, the video is submitted
     * through the reporter bar if it still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideoSubmit(ReportSubmitUploadEntity event) {
        if (event == null) {
            return;
        }
        // 延迟 1 秒后，仅在当前页面仍为报道详情时开始上传
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = MainApplication.getInstance().getAppComponent().appManager().getTopActivity();
                if (activity instanceof ReportDetailActivity) {
                    ReportSubmitVideoUploadManager reportSubmitVideoUploadManager =
                            new ReportSubmitVideoUploadManager(mContext, new ReportSubmitVideoUploadManager.UploadResultListener() {
                                @Override
                                public void onFilePathReady(String videoUrl, String videoCoverUrl) {
                                    if (reporterCommentBar != null) {
                                        reporterCommentBar.performVideoSubmit(videoUrl, videoCoverUrl);
                                    }

                                }
                            });
                    reportSubmitVideoUploadManager.createUploadReceiver().register(mContext);
                    reportSubmitVideoUploadManager.showProgressDialog();
                    List<String> files = new ArrayList<>();
                    files.add("" + (int) (Math.random() * 1000));
                    reportSubmitVideoUploadManager.addFilePath(files.get(0));
                    OssUploadManager.with(mContext)
                            .setFilePaths(files)
                            .setCredentialProvider(new StsCredentialsProvider())
                            .setObjectKeyProvider(path -> MediaFileHelper.buildLiveFilePath(mContext, path))
                            .setEndpointProvider(path -> MediaFileHelper.getOssEndpoint(mContext, path))
                            .setBucketProvider(path -> MediaFileHelper.getBucketForFile(mContext, path))
                            .setShowNotification(false)
                            .setServiceClass(UploadTaskService.class)
                            .build()
                            .upload(event.getVideoPath());
                }

            }
        }, 1000);

    }

    //----其他相关------END------
    @Override
    public void showMessage(@NonNull String message) {
        HToast.show(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // checkNotNull runs before the start, so a null intent is rejected before ToastUtils2
        // launches it.
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void noMoreData(boolean noMore) {
        // Delegates the no-more-data state for this view to LoadMoreHelper.
        LoadMoreHelper.noMoreData(this, noMore);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds the component with a module that wraps this view and injects this fragment's
     * dependencies; it must run before any mPresenter call.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        ReportDetailComponentImpl
                .builder()
                .appComponent(appComponent)
                .module(new ReportDetailModule(this))
                .build()
                .inject(this);
    }


}
