/*
 * Builds a media-control bar made of play/pause, previous, next and close buttons and a scrolling
 * title, inflated into this LinearLayout by every constructor. Button clicks are routed through
 * one click handler to a SpeechControlListener. A close click can also hide the bar. The child
 * views are exposed through getters so callers can change them directly.
 */
package com.dravator.intelligentspeech.speechSynthesizer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravator.intelligentspeech.R;

import listener.SpeechControlListener;

public class SpeechView extends LinearLayout implements View.OnClickListener {

    private Context context;

    private ImageView startOrPauseBtn;
    private ImageView previousBtn;
    private ImageView nextBtn;
    private ImageView closeBtn;

    private TextView titleTv;

    /**
     * When true, a close click hides this view before onClose is reported.
     */
    private boolean autoClose = true;

    private SpeechControlListener operationListener;

    public SpeechView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public SpeechView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SpeechView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates with attachToRoot true, so the layout's root becomes a child of this view. Every id
     * looked up here must exist in that layout, or the setOnClickListener or setSelected call that
     * follows fails on a null view.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        startOrPauseBtn = (ImageView) findViewById(R.id.iv_speech_control);
        startOrPauseBtn.setOnClickListener(this);
        closeBtn = (ImageView) findViewById(R.id.iv_speech_close);
        closeBtn.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_speech_title);
        // A TextView marquee scrolls only while the view is selected, so the title is marked
        // selected once here.
        titleTv.setSelected(true);

        nextBtn = (ImageView) findViewById(R.id.iv_speech_next);
        nextBtn.setOnClickListener(this);

        previousBtn = (ImageView) findViewById(R.id.iv_speech_previous);
        previousBtn.setOnClickListener(this);
    }

    /**
     * @return 媒体控制器布局的资源id
     */
    protected int getLayoutId() {
        // A subclass may return another layout, which must still contain the four button ids and
        // the title id that initViews looks up.
        return R.layout.speech_controls;
    }

    /**
     * These getters return the inflated child views so callers can change them directly, such as
     * swapping an icon.
     */
    public ImageView getmCloseBtn() {
        return closeBtn;
    }

    public ImageView getmNextBtn() {
        return nextBtn;
    }

    public ImageView getmPreviousBtn() {
        return previousBtn;
    }

    public ImageView getmStartOrPauseBtn() {
        return startOrPauseBtn;
    }

    public TextView getmTitleTv() {
        return titleTv;
    }

    @Override
    public void onClick(View v) {
        // All clicks are dropped until a listener is set, including close, which then neither
        // hides the view nor reports.
        int id = v.getId();
        if (operationListener == null) {
            return;
        }
        if (id == R.id.iv_speech_control) {
            operationListener.onStartOrPause();
        } else if (id == R.id.iv_speech_close) {
            // The view is hidden before onClose runs, so the listener already sees it as GONE.
            if (autoClose) {
                setVisibility(GONE);
            }
            operationListener.onClose();
        } else if (id == R.id.iv_speech_next) {
            operationListener.onNext();
        } else if (id == R.id.iv_speech_previous) {
            operationListener.onPrevious();
        }
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setOnSpeechOperationListener(SpeechControlListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * A null or empty title leaves the current text unchanged instead of clearing it.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        titleTv.setText(title);
    }
}
