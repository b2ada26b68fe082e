/*
 * Builds an image-and-text live detail screen on top of the inherited video detail behavior. It
 * inflates its own layout and fills a collapsible base-info panel with the topic, start text and
 * optional summary once base info arrives. Then, after a 300 ms wait, it builds the panel
 * animations from the panel's measured height and attaches listeners that swap the compress icon,
 * the bar title and the top line color. Clicks on rl_player_compress run startAnim with the
 * inherited mPlayerExpansion flag and then flip it. A main-thread PageTokenEvent whose token
 * matches the loaded item's id updates the tv_pv count.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.utils.LogUtils2;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.LiveMainEntity;
import net.dravator.mainclient.mvp.model.event.PageTokenEvent;
import net.dravator.mainclient.mvp.tools.business.LiveAppointmentHelper;
import net.dravator.mainclient.mvp.tools.systembartint.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter registers the activity under this path, so callers navigate by this exact string.
 */
@Route(path = "/live/image")
public class LiveImageTxtDetailActivity extends LiveVideoDetailActivity {

    /**
     * Divider above the summary; it is shown or hidden together with tvIntro.
     */
    @BindView(R.id.line_live_summary)
    View line_live_summary;
    @BindView(R.id.ll_titleBar)
    LinearLayout llTitleBar;

    /**
     * Collapsible base-info panel: its measured height feeds initAnims and startAnim animates it
     * on each compress click.
     */
    @BindView(R.id.rl_txt_live_baseinfo)
    RelativeLayout rl_txt_live_baseinfo;

    /**
     * Line under the title bar; the animation listeners switch its color between white and
     * divider_color.
     */
    @BindView(R.id.topLine)
    View topLine;

    @BindView(R.id.tvIntro)
    TextView tvIntro;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvXcTime)
    TextView tvXcTime;

    /**
     * Bar title that carries the same topic as tvTitle; it is made visible when mContentRiseUp
     * ends and gone when mContentGoDown starts.
     */
    @BindView(R.id.tv_liveTextTitle)
    TextView tv_liveTextTitle;

    /**
     * Count view that only onEventPvs updates.
     */
    @BindView(R.id.tv_pv)
    TextView tv_pv;

    @Override
    public int getContentView() {
        return R.layout.activity_gailan_imgtxt_notch_layout;
    }

    /**
     * Fills the panel from mLiveMainResult and returns without touching any view while nothing is
     * loaded.
     */
    private void initBaseInfo() {
        LiveMainEntity liveMainEntity = this.mLiveMainResult;
        if (liveMainEntity == null) {
            return;
        }
        this.tvTitle.setText(liveMainEntity.getTopic());
        this.tv_liveTextTitle.setText(this.mLiveMainResult.getTopic());
        // buildStartText combines the scene state and the release date into the single start line.
        this.tvXcTime.setText(LiveAppointmentHelper.buildStartText(this.mLiveMainResult.getScenestate(), this.mLiveMainResult.getReleasedate()));
        // TextUtils.isEmpty is true for both null and "", so either one hides the divider and the
        // intro; any non-empty summary shows both and sets the text.
        if (TextUtils.isEmpty(this.mLiveMainResult.getSummary())) {
            this.line_live_summary.setVisibility(View.GONE);
            this.tvIntro.setVisibility(View.GONE);
            return;
        }
        this.line_live_summary.setVisibility(View.VISIBLE);
        this.tvIntro.setVisibility(View.VISIBLE);
        this.tvIntro.setText(this.mLiveMainResult.getSummary());
    }

    /**
     * All three views are bound as optional, so a layout without them leaves this a no-op. The
     * cast requires rl_talk_container's parent to be a RelativeLayout. The height is set to
     * MATCH_PARENT, so the container fills its parent.
     */
    @Override
    protected void initTalkReplayContainer() {
        View view = this.rl_talk_container;
        if (view == null || this.rl_txt_live_baseinfo == null || this.llTitleBar == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rl_talk_container.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        this.rl_talk_container.setLayoutParams(layoutParams);
    }

    @Override
    public void handleLiveBaseInfo(BaseResponse<LiveMainEntity> baseResponse) {
        // The superclass handles the response first, so initBaseInfo reads whatever
        // mLiveMainResult holds after that call.
        super.handleLiveBaseInfo(baseResponse);
        initBaseInfo();
        final Handler handler = new Handler();
        // Delayed so the base info panel has been measured before the animations are built
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LiveImageTxtDetailActivity liveImageTxtDetailActivity = LiveImageTxtDetailActivity.this;
                liveImageTxtDetailActivity.initAnims(liveImageTxtDetailActivity.rl_txt_live_baseinfo.getMeasuredHeight(), LiveImageTxtDetailActivity.this.rl_txt_live_baseinfo, 0.01f);
                // This runs after initAnims because setAnimsListener dereferences mContentRiseUp
                // and mContentGoDown.
                LiveImageTxtDetailActivity.this.setAnimsListener();
            }
        }, 300);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        LogUtils2.checkNotNull(intent);
        ToastUtils2.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    @OnClick(R.id.rl_player_compress)
    @Optional
    @RequiresApi(api = 23)
    public void onClick(View view) {
        // Only rl_player_compress is handled here; other ids fall through to the superclass.
        // startAnim receives the flag before it flips, so two clicks starting from false call
        // startAnim(false, …) and then startAnim(true, …).
        if (view.getId() == R.id.rl_player_compress) {
            startAnim(mPlayerExpansion, this.rl_txt_live_baseinfo);
            mPlayerExpansion = !mPlayerExpansion;
            return;
        }
        super.onClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPvs(PageTokenEvent pageTokenEvent) {
        // Events are ignored until base info is loaded and when they carry another item's token,
        // so counts meant for other items never reach this view.
        if (this.mLiveMainResult == null) {
            return;
        }
        if (!this.mLiveMainResult.getId().equals(pageTokenEvent.getToken())) {
            return;
        }
        long timestamp = pageTokenEvent.getTimestamp();
        LiveMainEntity liveMainEntity = this.mLiveMainResult;
        boolean notStarted = false;
        if (liveMainEntity != null) {
            notStarted = liveMainEntity.getScenestate() == 1;
        }
        View view = this.tv_pv;
        if (view == null) {
            return;
        }
        // Hidden while the scene state is 1 or there is no positive count
        view.setVisibility(notStarted || timestamp <= 0 ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden. For example, a value of 0 leaves "0" in a
        // gone view, while a value of 25 with scene state 2 shows "25".
        this.tv_pv.setText("" + timestamp);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding builds LiveImageTxtDetailActivity_ViewBinding on the decor view, which fills
        // these fields and the inherited ones. The layout must already be inflated by this point,
        // or the required lookups throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        FontManager.getInstance().applyMediumBoldTypeface(this.tvTitle, this.tv_liveTextTitle);
    }

    @Override
    protected void setAnimsListener() {
        // When the rise-up ends, the compress icon points down, the bar title appears and the top
        // line turns white.
        this.mContentRiseUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                LiveImageTxtDetailActivity.this.ivPlayerCompress.setImageResource(R.mipmap.ic_live_menu_down);
                LiveImageTxtDetailActivity.this.tv_liveTextTitle.setVisibility(View.VISIBLE);
                LiveImageTxtDetailActivity liveImageTxtDetailActivity = LiveImageTxtDetailActivity.this;
                liveImageTxtDetailActivity.topLine.setBackgroundColor(liveImageTxtDetailActivity.getResources().getColor(R.color.white));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        // Going down hides the bar title and sets the divider color as soon as it starts. The icon
        // switches to up only when it ends, so it keeps pointing down during the animation.
        this.mContentGoDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                LiveImageTxtDetailActivity.this.ivPlayerCompress.setImageResource(R.mipmap.ic_live_menu_up);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                LiveImageTxtDetailActivity.this.tv_liveTextTitle.setVisibility(View.GONE);
                LiveImageTxtDetailActivity liveImageTxtDetailActivity = LiveImageTxtDetailActivity.this;
                liveImageTxtDetailActivity.topLine.setBackgroundColor(liveImageTxtDetailActivity.getResources().getColor(R.color.divider_color));
            }
        });
    }
}
