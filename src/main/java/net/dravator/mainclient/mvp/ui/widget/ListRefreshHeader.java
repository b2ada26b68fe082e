/*
 * Pull-to-refresh header for the SmartRefreshLayout library, built on ClassicsHeader. It swaps the
 * stock texts for string resources, shows an animated GIF in the arrow view and adds a hidden
 * banner across the top. The refresh layout drives the title through onStateChanged and onFinish,
 * where the mix flag picks fixed recommendation texts. Callers show the banner with showNewCount
 * and hide it with hideTipDelayed.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;

import v7.DensityConverter;

public class ListRefreshHeader extends ClassicsHeader {

    private int tipHeight = 0;

    /**
     * Static, so every instance shares it, and each construction overwrites it with the
     * recommending string resource. The literal holds only until the first header is built.
     */
    public static String recommendingText = "Recommending…";
    private TextView tipText;

    /**
     * Only stored and read back through isChannelMode; nothing in this class behaves differently
     * because of it.
     */
    boolean channelMode = false;

    /**
     * When true, onStateChanged shows recommendation texts instead of the refresh texts.
     */
    boolean mix = false;

    public ListRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public ListRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // These overwrite ClassicsHeader's text fields; refreshing and loading both use the same
        // updating string.
        mTextPulling = context.getResources().getString(R.string.pull_refresh);
        mTextRefreshing = context.getResources().getString(R.string.updatding);
        recommendingText = context.getResources().getString(R.string.recommending);
        mTextLoading = context.getResources().getString(R.string.updatding);
        mTextRelease = context.getResources().getString(R.string.release_refresh);

        DensityConverter density = new DensityConverter();
        setMinimumHeight(density.dp2px( 70));
        tipHeight = density.dp2px(35);

        // This frame gets the id android.R.id.widget_frame, is centered in the header and holds a
        // 35 dp square progress image.
        LinearLayout frameLayout = new LinearLayout(context);
        frameLayout.setId(android.R.id.widget_frame);
        frameLayout.setGravity(Gravity.CENTER);
        frameLayout.setOrientation(LinearLayout.HORIZONTAL);

        mProgressView = new ImageView(context);
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
                density.dp2px(35), density.dp2px(35));
        frameLayout.addView(mProgressView, wrapParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(frameLayout, params);

        tipText = new TextView(context);
        tipText.setBackgroundColor(Color.parseColor("#DBE9F9"));
        tipText.setTextColor(Color.parseColor("#4A90E2"));
        tipText.setGravity(Gravity.CENTER);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        tipText.setVisibility(GONE);
        // The banner is pinned to the top edge at the tip height and starts gone.
        RelativeLayout.LayoutParams tipParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tipHeight);
        tipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(tipText, tipParams);

        // In the layout editor, the title shows the refreshing text as a preview.
        if (isInEditMode()) {
            mTitleText.setText(mTextRefreshing);
        }
        setEnableLastTime(false);
        setTextSizeTitle(1, 12);
        setDrawableSize(35);


        // The arrow view shows the loading GIF, and when it sits in a RelativeLayout it gets a 4
        // dp right margin.
        ImageLoader.with(context).loadRes(R.mipmap.list_head_loading).asGif(true).into(mArrowView);

        ViewGroup.LayoutParams layoutParams = mArrowView.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            relativeLayoutParams.rightMargin = SizeUtils.dp2px(4);
            mArrowView.setLayoutParams(relativeLayoutParams);
        }
    }


    private void hideTip() {
        tipText.setVisibility(GONE);
    }

    public void hideTipDelayed() {
        // The banner stays for 500 ms after the call before it is hidden, and each call posts its
        // own hide.
        postDelayed(this::hideTip, 500);
    }


    public boolean isChannelMode() {
        return channelMode;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    public void setChannel(boolean channel) {
        channelMode = channel;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    /**
     * Left empty so the refresh layout's primary colors do not recolor this header.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * This override and the next three do nothing and do not call super, so ClassicsHeader's own
     * handling of initialization, start animation, moving and release never runs.
     */
    @Override
    public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleased(com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int extendHeight) {
    }


    public void showNewCount(String count) {
        tipText.setVisibility(VISIBLE);
        // count must not be null. "0" shows the no_story string, and any other text is inserted
        // into the fixed recommendation sentence.
        if (count.equals("0")) {
            tipText.setText(R.string.no_story);
        } else {
            tipText.setText("示例媒体为您推荐了 "+count+" 条内容");
        }
    }

    public void setMix(boolean mix) {
        this.mix = mix;
    }


    public void setLoadingIconColor(int color) {
        if (mArrowView != null) {
            mArrowView.setColorFilter(color);
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int extendHeight, int offset) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        // The title shows the finish or failure text. The 0 returned asks for no extra delay
        // before the layout closes the header.
        if (success) {
            mTitleText.setText(mTextFinish);//刷新完成
        } else {
            mTitleText.setText(mTextFailed);//刷新失败
        }
        return 0;
    }


    @Override
    public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here leave the title as it was; Refreshing and RefreshFinish share the
        // refreshing text.
        switch (newState) {
            case PullDownToRefresh:
                if (mix) {
                    mTitleText.setText("下拉推荐");

                } else {
                    mTitleText.setText(mTextPulling);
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
            case ReleaseToRefresh:
                if (mix) {
                    mTitleText.setText("释放推荐");

                } else {
                    mTitleText.setText(mTextRelease);
                }
                break;
        }
    }
}
