/*
 * Shows a reward sheet where the user picks one of three score amounts and sends it to a content
 * author or to a user, acting as the view of a ReportDetailPresenter it builds itself.
 * setReportRewardEntity must be called before the dialog is first shown: onCreate then requests
 * the score codes and the recipient's profile, and every click is ignored while the entity is
 * null. handleScoreCode stores the codes and labels the buttons, handleUserInfo fills the avatar
 * and nickname, and the reward button sends a request chosen by payType. The result handlers toast
 * the server message and dismiss.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.svideo.base.utils.FastClickUtil;
import com.dravator.xinhuasdk.base.AppComponentProvider;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.LoadMoreHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import app.live.model.ContentStats;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;
import net.dravator.mainclient.mvp.model.data.live.ReportDetailModel;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportAskItemEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportDetailEntity;
import net.dravator.mainclient.mvp.model.entity.live.ScoreCodeEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportRewardParam;
import net.dravator.mainclient.mvp.model.entity.user.UserHomeInfoBean;
import net.dravator.mainclient.mvp.model.entity.user.param.RewardUserParam;
import net.dravator.mainclient.mvp.model.event.RangeEvent;
import net.dravator.mainclient.mvp.presenter.live.ReportDetailPresenter;

import org.greenrobot.eventbus.EventBus;

public class RewardDialog extends Dialog implements ReportDetailContract.View , View.OnClickListener {
    Context mContext;
    Window mWindow;
    @BindView(R.id.iv_home_page_middle_head)
    RCImageView ivHomePageMiddleHead;
    @BindView(R.id.fl_head_view_root)
    RelativeLayout flHeadViewRoot;
    @BindView(R.id.tv_user_attention_nick)
    TextView tvUserAttentionNick;
    @BindView(R.id.tv_attention_desc)
    TextView tvAttentionDesc;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_fraction_20)
    TextView tvFraction20;
    @BindView(R.id.tv_fraction_50)
    TextView tvFraction50;
    @BindView(R.id.tv_fraction_100)
    TextView tvFraction100;
    @BindView(R.id.ll_fraction_container)
    LinearLayout llFractionContainer;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Holds the score buttons in the order 20, 50, 100, so an index here matches selectedPosition
     * and the index into scoreCodeEntities.
     */
    List<TextView> textViewList = new ArrayList<>();
    /**
     * Recipient data: the code keeps the avatar URL in name and the nickname in category, and it
     * uses viewCount as the recipient user id.
     */
    ContentStats reportRewardEntity;
    ReportDetailPresenter mPresent;
    /**
     * Score options from the server, set only by handleScoreCode; while this is null no reward can
     * be sent.
     */
    List<ScoreCodeEntity> scoreCodeEntities;

    /**
     * -1 means nothing is chosen; 0, 1 and 2 select the matching button and score code.
     */
    private int selectedPosition = -1;

    /**
     * 0 sends the report reward request and 1 the user reward request; any other value sends
     * nothing.
     */
    private int payType = 0; // 0 打赏作者， 1 打赏用户

    /**
     * The context must be an Activity whose Application implements AppComponentProvider, or the
     * casts throw. The presenter gets this dialog as its view, so its responses come back through
     * the handle methods below.
     */
    public RewardDialog(@NonNull Context context) {
        this(context, R.style.user_my_dialog);
        mContext = context;
        mPresent = new ReportDetailPresenter((Activity) context, new ReportDetailModel(((AppComponentProvider) ((Activity) context).getApplication())
                .getAppComponent().repositoryManager()), this);
    }
    public RewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RewardDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayType() {
        return this.payType;
    }

    private void initView() {
        mWindow = getWindow();
        setContentView(R.layout.layout_dialog_reward);
        // Binding has to follow setContentView, because the views exist only once the layout is
        // inflated.
        ButterKnife.bind(this, getWindow().getDecorView());
        textViewList.add(tvFraction20);
        textViewList.add(tvFraction50);
        textViewList.add(tvFraction100);
        tvFraction20.setOnClickListener(this);
        tvFraction50.setOnClickListener(this);
        tvFraction100.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvReward.setOnClickListener(this);
    }

    private void initData() {
        if (reportRewardEntity != null) {
            ImageLoader.with(mContext).placeholder(R.mipmap.main_ic_connect_head_default).load(reportRewardEntity.getName()).into(ivHomePageMiddleHead);
            tvUserAttentionNick.setText(reportRewardEntity.getCategory());
        }
    }

    @Override
    public void onClick(View v) {
        // Every button, cancel included, is ignored until setReportRewardEntity has supplied a
        // recipient.
        if (reportRewardEntity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_fraction_20:
                // Each score case marks exactly one of the three buttons as selected and enables
                // the reward button.
                selectedPosition = 0;
                tvFraction20.setSelected(true);
                tvFraction50.setSelected(false);
                tvFraction100.setSelected(false);
                tvReward.setEnabled(true);
                break;
            case R.id.tv_fraction_50:
                selectedPosition = 1;
                tvFraction20.setSelected(false);
                tvFraction50.setSelected(true);
                tvFraction100.setSelected(false);
                tvReward.setEnabled(true);
                break;
            case R.id.tv_fraction_100:
                selectedPosition = 2;
                tvFraction20.setSelected(false);
                tvFraction50.setSelected(false);
                tvFraction100.setSelected(true);
                tvReward.setEnabled(true);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_reward:
                // A request needs a selection and must pass FastClickUtil's repeat-tap check.
                if (selectedPosition == -1) {
                    return;
                }
                // 防连点
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // Nothing is sent until handleScoreCode has stored the options. The code is taken
                // at selectedPosition, e.g. tapping the 50 button sends
                // scoreCodeEntities.get(1).getCode().
                if (mPresent != null && reportRewardEntity != null && scoreCodeEntities != null) {
                    if (payType == 0) {
                        // payType 0 builds ReportRewardParam from createdAt as the id,
                        // commentCount, updatedAt, the chosen code and viewCount.
                        mPresent.reward(createRewardParam(
                                reportRewardEntity.getCreatedAt(),
                                reportRewardEntity.getCommentCount(),
                                reportRewardEntity.getUpdatedAt(),
                                scoreCodeEntities.get(selectedPosition).getCode(),
                                reportRewardEntity.getViewCount()
                        ));
                    } else {
                        if (payType == 1) {
                            // payType 1 sends only the chosen code, with viewCount as the target
                            // user id.
                            mPresent.rewardUser(createRewardUserParam(
                                    scoreCodeEntities.get(selectedPosition).getCode(),reportRewardEntity.getViewCount()
                            ));
                        }
                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before any request whose response writes into them is started.
        initView();
        mPresent.scoreCode();
        // With no entity, no profile is requested and the avatar and nickname keep their layout
        // defaults.
        if (reportRewardEntity != null)
            mPresent.getUserInfo(String.valueOf(reportRewardEntity.getViewCount()));
    }

    @Override
    public void handleReportDetail(BaseResponse<ReportDetailEntity> baseResponse) {

    }

    @Override
    public void handleCommentList(BaseResponse<List<ReportCommentEntity>> baseResponse) {

    }

    @Override
    public void handleReward(BaseResponse<Boolean> baseResponse) {
        // Shows the server message and dismisses without checking whether the request succeeded.
        HToast.show(baseResponse.getMessage());
        dismiss();
    }

    @Override
    public void handleRewardUser(BaseResponse<Boolean> baseResponse) {
        HToast.show(baseResponse.getMessage());
        // Posts a RangeEvent for the rewarded user id. Its end is set only when options are loaded
        // and a button is selected, e.g. picking a button whose score is 50 sets end to 50.
        RangeEvent rangeEvent = new RangeEvent(reportRewardEntity.getViewCount());
        if (scoreCodeEntities != null
                && !scoreCodeEntities.isEmpty()
                && selectedPosition != -1) {
            rangeEvent.setEnd(scoreCodeEntities.get(selectedPosition).getScore());
        }
        EventBus.getDefault().post(rangeEvent);
        dismiss();
    }

    @Override
    public void handleScoreCode(BaseResponse<List<ScoreCodeEntity>> baseResponse) {
        // A response that arrives after the dialog has closed is dropped, and scoreCodeEntities
        // stays as it was.
        if (!isShowing()) return;
        scoreCodeEntities = baseResponse.getData();
        if (scoreCodeEntities != null && !scoreCodeEntities.isEmpty()) {
            // Labels the buttons in list order with each score, so the first entry fills the 20
            // button, the second the 50 button and the third the 100 button.
            for (int i = 0; i < scoreCodeEntities.size(); i++) {
                textViewList.get(i).setText(scoreCodeEntities.get(i).getScore() + "");
            }
        }
    }

    @Override
    public void handleAskJornerQuestionList(BaseResponse<BaseListResponse<ReportAskItemEntity>> baseResponse) {

    }

    @Override
    public void showReportFailView(String msg) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        HToast.show(message);
    }

    @Override
    public void handleSupportReport(BaseResponse<Boolean> baseResponse) {

    }
    @Override
    public void handleUserInfo(BaseResponse<UserHomeInfoBean> baseResponse) {
        // On success the profile's head image and name go into the entity's name and category,
        // which initData then reads.
        if(reportRewardEntity != null && baseResponse != null && baseResponse.isSuccess()) {
            reportRewardEntity.setName(baseResponse.getData().getUiHeadImage());
            reportRewardEntity.setCategory(baseResponse.getData().getUiName());
        }
        // initData runs even on failure and shows whatever name and category the entity already
        // held.
        initData();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // This and the other view callbacks below are forwarded to LoadMoreHelper with this
        // dialog.
        LoadMoreHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        LoadMoreHelper.killMyself(this);
    }

    @Override
    public void showLoading() {
        LoadMoreHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadMoreHelper.hideLoading(this);
    }

    @Override
    public void noMoreData(boolean noMore) {
        LoadMoreHelper.noMoreData(this, noMore);
    }

    public void setReportRewardEntity(ContentStats reportRewardEntity) {
        // Call this before show, because onCreate reads it to request the profile and onClick
        // ignores taps while it is null.
        this.reportRewardEntity = reportRewardEntity;
    }

    public ReportRewardParam createRewardParam(long id, int commentCount, long updateTime, int scoreCode, long viewCount) {
        return new ReportRewardParam(id, commentCount, updateTime, scoreCode, viewCount);
    }

    public RewardUserParam createRewardUserParam(int scoreCode, long viewCount) {
        RewardUserParam rewardUserParam = new RewardUserParam();
        rewardUserParam.setScoreCode(scoreCode);
        // The viewCount argument becomes the target user id.
        rewardUserParam.setToUserId(viewCount);
        return rewardUserParam;
    }
}
