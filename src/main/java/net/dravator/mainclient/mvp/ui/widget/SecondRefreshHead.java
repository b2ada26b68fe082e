/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a looping GIF and a status line. The
 * refresh layout hands over its kernel in onInitialized, calls onStateChanged as the drag moves
 * between states to swap the text, and calls onFinish to show the success or failure text and
 * learn how long to hold it. onMeasure pads the header vertically, adding the display notch height
 * on top, and records the tallest child height on the first pass where children are measured.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.notch.NotchHelper;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class SecondRefreshHead extends InternalAbstract implements RefreshHeader {
    //region 变量
    protected String pullDownText = "下拉可以刷新";
    protected String refreshingText = "正在刷新...";
    protected String loadingText = "正在加载...";
    protected String releaseText = "释放立即刷新";
    protected String finishText = "刷新完成";
    protected String failText = "刷新失败";
    protected String twoLevelText = "释放进入二楼";
    /**
     * Pixel defaults that onMeasure replaces with the view's own padding or with a 20 dp fallback.
     */
    protected int paddingTopPx = 20;
    protected int paddingBottomPx = 20;
    /**
     * Tallest measured child height, 0 until a measure pass records it; once set, the padding
     * setup in onMeasure stops re-running.
     */
    protected int contentHeight = 0;
    /**
     * Milliseconds returned from onFinish to the refresh layout.
     */
    protected int finishDuration = 500;
    /**
     * Passed to the kernel in onInitialized as this header's background colour; it is 0 unless a
     * subclass assigns it.
     */
    protected int headerColor;

    protected Context context;
    protected TextView titleView;
    protected ImageView loadingImage;
    /**
     * Cutout height in pixels, read once in the constructor and added only to a fallback top
     * padding.
     */
    protected int notchHeight;
    protected RefreshKernel kernel;
    //endregion

    public SecondRefreshHead(Context context) {
        this(context, null);
    }

    /**
     * Only an Activity context has a window to query; any other context, or any exception from the
     * helper, yields 0.
     */
    private int getNotchHeight() {
        int notchH = 0;
        try {
            if (context instanceof Activity) {
                notchH = NotchHelper.getInstance().getNotchHeight(((Activity) context).getWindow());
            }
        } catch (Exception e) {
        }
        return notchH;
    }

    public SecondRefreshHead(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        // context must be set before the notch lookup, which reads it.
        notchHeight = getNotchHeight();

        //绘制布局
        this.mSpinnerStyle = SpinnerStyle.Translate;
        // Inflates into this view so findViewById below resolves the title and the GIF image.
        inflate(context, R.layout.second_refresh_header, this);
        titleView = (TextView) findViewById(R.id.srl_classics_title);
        loadingImage = (ImageView) findViewById(R.id.iv_load_image);
        ImageLoader.with(context).load(R.mipmap.refresh_loading).asGif(true).into(loadingImage);

        // Layout previews in edit mode show the refreshing text; at runtime the header starts with
        // the pull-down text.
        titleView.setText(isInEditMode() ? refreshingText : pullDownText);
    }

    //region implements RefreshHeader
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int headerExtendHeight) {
        this.kernel = kernel;
        // Keeps the kernel and asks it to paint headerColor behind this header.
        kernel.requestDrawBackgroundFor(this, headerColor);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Delegates to onReleased, which does nothing.
        onReleased(refreshLayout, height, maxDragHeight);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Sets the finish or fail text and returns finishDuration, 500 ms by default.
        if (success) {
            titleView.setText(finishText);
        } else {
            titleView.setText(failText);
        }
        return finishDuration;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Maps each drag or refresh state to its text; states not listed leave the current text in
        // place.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText(pullDownText);
                break;
            case Refreshing:
            case RefreshReleased:
                titleView.setText(refreshingText);
                break;
            case ReleaseToRefresh:
                titleView.setText(releaseText);
                break;
            case ReleaseToTwoLevel:
                titleView.setText(twoLevelText);
                break;
            case Loading:
                titleView.setText(loadingText);
                break;
            default:
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // contentHeight stays 0 until children have been measured, so this runs on every pass
        // until then. A zero top or bottom padding becomes SmartUtil.dp2px(20), plus notchHeight on top, and
        // non-zero padding is kept.
        if (contentHeight == 0) {
            paddingTopPx = getPaddingTop();
            paddingBottomPx = getPaddingBottom();
            if (paddingTopPx == 0 || paddingBottomPx == 0) {
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                paddingTopPx = paddingTopPx == 0 ? com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(20) + notchHeight : paddingTopPx;
                paddingBottomPx = paddingBottomPx == 0 ? com.scwang.smartrefresh.layout.util.SmartUtil.dp2px(20) : paddingBottomPx;
                setPadding(paddingLeft, paddingTopPx, paddingRight, paddingBottomPx);
            }
            setClipToPadding(false);
        }

        // An exact height overrides the stored padding: if it is smaller than contentHeight, equal
        // negative top and bottom padding split the difference, e.g. height 100 against content
        // 140 gives -20 each; otherwise vertical padding is 0.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int imageHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (imageHeight < contentHeight) {
                int padding = (imageHeight - contentHeight) / 2;
                setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            // Other modes restore the stored padding, so the header wraps its content plus the
            // notch and the 20 dp margins.
            setPadding(getPaddingLeft(), paddingTopPx, getPaddingRight(), paddingBottomPx);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super.onMeasure so child sizes are current. Example: children 60 and 24 px
        // tall give contentHeight 60. If every child measures 0 it stays 0 and the setup repeats
        // on the next pass.
        if (contentHeight == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                int height = getChildAt(i).getMeasuredHeight();
                if (contentHeight < height) contentHeight = height;
            }
        }
    }
    //endregion
}
