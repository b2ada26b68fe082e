/*
 * A vertical, centred cover built in code from an image, a Loading spinner and a text line, whose
 * contents follow one state value chosen by setErrorType. Each state decides which children show
 * and whether a tap is passed to the listener set with setOnLayoutClickListener; HIDE_LAYOUT and
 * any unknown value make the whole view gone. The message, the no-data text and the two images are
 * kept in fields so the setters can change them at any time. A setter updates the screen only when
 * its state is the current one; otherwise the value waits for the next setErrorType.
 */
package com.dravator.xinhuasdk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.xinhuasdk.widget.load.Loading;

/**
 * Page-state cover of the title screens. setErrorType chooses what it shows:
 * {@link #NETWORK_ERROR} error image and message (a tap reloads), {@link #NETWORK_LOADING} a
 * spinner, {@link #NODATA} the no-data image and text, {@link #HIDE_LAYOUT} nothing (gone), and
 * {@link #NODATA_ENABLE_CLICK} no-data that a tap reloads.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA_ENABLE_CLICK = 5;

    private final ImageView img;
    private final Loading loading;
    private final TextView tv;
    private OnClickListener listener;
    /**
     * Current state; HIDE_LAYOUT until setErrorType is first called.
     */
    private int errorState = HIDE_LAYOUT;
    /**
     * Gates onClick; each state in setErrorType sets it.
     */
    private boolean clickEnable = true;
    private String noDataContent = "暂无数据";
    private String errorMessage = "加载失败，点击屏幕重试";
    /**
     * Image resources for the no-data and error states; 0 means no image, and showImage then hides
     * the image view.
     */
    private int drawableNoData;
    private int drawableNetErr;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The image is 120 dp and the spinner 36 dp, scaled by the screen density and truncated;
        // at density 3 that is 360 and 108 pixels.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        int spinner = (int) (36 * getResources().getDisplayMetrics().density);
        img = new ImageView(context);
        addView(img, new LayoutParams(size, size));
        loading = new Loading(context);
        addView(loading, new LayoutParams(spinner, spinner));
        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The layout is its own click listener, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
        // Whether it shows at first is up to the layout (gone until a state is set).
        loading.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while loading, in plain NODATA, and when no listener is set.
        if (clickEnable && listener != null) {
            listener.onClick(v);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public int getErrorState() {
        return errorState;
    }

    public void dismiss() {
        setErrorType(HIDE_LAYOUT);
    }

    public void setErrorMessage(String msg) {
        // Kept in every state, so the next NETWORK_ERROR shows it.
        errorMessage = msg;
        if (errorState == NETWORK_ERROR) tv.setText(msg);
    }

    public void setNoDataContent(String content) {
        noDataContent = content;
        if (errorState == NODATA || errorState == NODATA_ENABLE_CLICK) tv.setText(content);
    }

    public void setDrawableNoData(int resId) {
        drawableNoData = resId;
        if (errorState == NODATA || errorState == NODATA_ENABLE_CLICK) showImage(resId);
    }

    public void setDrawableNetErr(int resId) {
        drawableNetErr = resId;
        if (errorState == NETWORK_ERROR) showImage(resId);
    }

    private void showImage(int resId) {
        if (resId != 0) {
            img.setImageResource(resId);
            img.setVisibility(VISIBLE);
        } else {
            img.setVisibility(GONE);
        }
    }

    public void setErrorType(int type) {
        // Made visible first so that every real state shows; HIDE_LAYOUT and unknown types turn it
        // back to gone below.
        setVisibility(VISIBLE);
        errorState = type;
        switch (type) {
            case NETWORK_ERROR:
                showImage(drawableNetErr);
                loading.setVisibility(GONE);
                // A null or empty message shows as empty text.
                tv.setText(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                tv.setVisibility(VISIBLE);
                clickEnable = true;
                break;
            case NETWORK_LOADING:
                img.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                tv.setText("加载中…");
                tv.setVisibility(VISIBLE);
                // Taps are not passed on while loading.
                clickEnable = false;
                break;
            case NODATA:
            case NODATA_ENABLE_CLICK:
                showImage(drawableNoData);
                loading.setVisibility(GONE);
                tv.setText(noDataContent);
                tv.setVisibility(VISIBLE);
                // The two no-data states differ only here: a tap reaches the listener only in
                // NODATA_ENABLE_CLICK.
                clickEnable = type == NODATA_ENABLE_CLICK;
                break;
            case HIDE_LAYOUT:
            default:
                // Only the layout is hidden and the children keep their last look; errorState
                // still records the type passed in.
                setVisibility(GONE);
                break;
        }
    }
}
