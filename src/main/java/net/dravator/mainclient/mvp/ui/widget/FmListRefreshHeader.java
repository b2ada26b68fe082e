/*
 * A pull-to-refresh header based on SmartRefreshLayout's ClassicsHeader, with texts from
 * resources, an animated GIF as the arrow and a full-width banner pinned to the top. When mix is
 * true, state changes show recommendation labels instead of the normal pull, release and
 * refreshing texts. Callers show the banner with a count through showRecommend and hide it with
 * hideRecommendDelayed. The refresh layout drives the overridden callbacks: onInitialized sets the
 * background, onStateChanged sets the title, and onFinish shows success or failure.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;

import v7.DensityConverter;

public class FmListRefreshHeader extends ClassicsHeader {
    /**
     * Static, so every instance shares it, and each new instance replaces it with the recommending
     * string resource.
     */
    public static String recommendingText = "推荐中…";

    private Context  context;
    private TextView recommendView;
    /**
     * The banner height, set to 35dp in pixels by init.
     */
    private int recommendHeight = 0;

    /**
     * Switches onStateChanged to the mix labels; it is read at each state change.
     */
    boolean mix = false;

    public FmListRefreshHeader(Context context) {
        super(context);
        init(context);
    }

    public FmListRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Both the refreshing and loading texts use the same resource.
        mTextPulling = context.getResources().getString(R.string.pull_refresh);
        mTextRefreshing = context.getResources().getString(R.string.updatding);
        recommendingText = context.getResources().getString(R.string.recommending);
        mTextLoading = context.getResources().getString(R.string.updatding);
        mTextRelease = context.getResources().getString(R.string.release_refresh);
        DensityConverter densityConverter = new DensityConverter();
        // The header is at least 70dp tall.
        setMinimumHeight(densityConverter.dp2px(70));
        recommendHeight = densityConverter.dp2px(35);
        LinearLayout layout = new LinearLayout(context);
        layout.setId(android.R.id.widget_frame);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The container wraps its content and is centered in the header.
        RelativeLayout.LayoutParams wlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        wlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(layout, wlp);
        recommendView = new TextView(context);
        recommendView.setBackgroundColor(Color.parseColor("#DBE9F9"));
        recommendView.setTextColor(Color.parseColor("#4A90E2"));
        recommendView.setGravity(Gravity.CENTER);
        recommendView.setTextSize(14);
        recommendView.setVisibility(GONE);
        // Full width. The banner is pinned to the top and stays hidden until showRecommend.
        wlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, recommendHeight);
        wlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(recommendView, wlp);
        // In the layout editor preview, the title shows the refreshing text.
        if (isInEditMode()) {
            mTitleText.setText(mTextRefreshing);
        }
        // Hides the last-update time line.
        setEnableLastTime(false);

        setTextSizeTitle(14);
        mTitleText.setTextColor(context.getResources().getColor(R.color.white));

        // The arrow view is sized and then given the animated GIF instead of a static arrow.
        setDrawableSize(35f);
        ImageLoader.with(context)
                .load(R.mipmap.list_head_loading)
                .asGif(true)
                .into(this.mArrowView);
    }

    private void hideRecommend() {
        recommendView.setVisibility(GONE);
    }

    public void hideRecommendDelayed() {
        // Hides after 500ms. Posts are never cancelled, so a showRecommend inside that window is
        // still hidden when the delay ends.
        postDelayed(this::hideRecommend, 500);
    }

    public void showRecommend(String count) {
        recommendView.setVisibility(VISIBLE);

        // count must be non-null. Only the exact string "0" shows the no-story text; any other
        // value, such as "00", is put into the count sentence.
        if (count.equals("0")) {
            recommendView.setText(R.string.no_story);
        } else {
            recommendView.setText("蓝鲸资讯为您推荐了 " + count + " 条内容");
        }
    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        // The finish and failure texts are ClassicsHeader's own fields, not set in init.
        if (success) {
            mTitleText.setText(mTextFinish);

        } else {
            mTitleText.setText(mTextFailed);
        }

        // Returns 0, so no extra delay is asked for before the header closes.
        return 0;
    }

    /**
     * Empty on purpose: without a super call, ClassicsHeader's own handling for release and
     * animation start does not run.
     */
    @Override
    public void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Refreshing and RefreshFinish both show the refreshing text; any other state leaves the
        // title as it was.
        switch (newState) {
            case PullDownToRefresh:
                if (mix) {
                    mTitleText.setText("下拉推荐");

                } else {
                    mTitleText.setText(mTextPulling);

                }
                break;
            case ReleaseToRefresh:
                if (mix) {
                    mTitleText.setText("松开推荐");
                } else {
                    mTitleText.setText(mTextRelease);
                }
                break;
            case Refreshing:
            case RefreshFinish:
                if (mix) {
                    mTitleText.setText(recommendingText);
                } else {
                    mTitleText.setText(mTextRefreshing);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int extendHeight) {
        // Asks the refresh layout to paint the main app color behind this header.
        kernel.requestDrawBackgroundFor(this, ContextCompat.getColor(context, R.color.main_app_color));
    }

    /**
     * Takes effect at the next state change; the current title is not updated.
     */
    public void setMix(boolean mix) {
        this.mix = mix;
    }
}
