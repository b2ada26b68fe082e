/*
 * Push-to-talk voice search dialog that fills in the view hooks of VoiceInputDialog for the
 * search_voice_board layout. initViews binds the views and loads the looping speech_loading
 * animation. The show… hooks then restyle the same result text, hint text, mic button and cancel
 * strip for idle, recording, cancel and error screens. Recognition callbacks stream partial text
 * into the result view and, on a final result, hand it to the callback and dismiss. The activity,
 * animation, callback and previousState fields come from the base class, and touches on the mic
 * button are passed to it as its OnTouchListener.
 */
package com.dravator.intelligentspeech.aWordRecognize.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dravator.intelligentspeech.R;

import app.recognize.RecognizeInfo;

public class SearchVoiceDialog extends VoiceInputDialog {

    public static final String TAG  = "AliTTS";

    /**
     * These views are assigned only in initViews, so every hook below depends on initViews having
     * run first; before that they are null.
     */
    LinearLayout cancelRoot;
    TextView dismissButton;

    RelativeLayout voiceInputRoot;
    ImageView speechButton;
    TextView operationHint;
    TextView resultText;
    View holdTouchArea;
    View speechRoot;


    /**
     * Passes the search_voice_dialog theme to the base dialog; the layout comes from getLayoutId.
     */
    public SearchVoiceDialog(@NonNull Context context) {
        super(context, R.style.search_voice_dialog);
    }

    @Override
    public void onReset() {

    }

    /**
     * Applies the error look: the hint's error colour and pixel size, a bold result and the error
     * bottom margin. showIdleState reverses each of these, so a style added here needs its reverse
     * there.
     */
    @Override
    protected void resetView() {
        operationHint.setTextColor(ContextCompat.getColor(activity, R.color.color_tv_speech_operation_error));
        operationHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.dimen_tv_speech_operation_error_hint));
        resultText.getPaint().setFakeBoldText(true);
        setResultBottomMargin(resultText, R.dimen.dimen_tv_speech_error_result_margin_bottom);
    }

    @Override
    protected void showNoNetwork() {
        resultText.setText(R.string.hint_error_network);
        operationHint.setText(R.string.hint_check_network);
        speechButton.setImageResource(R.mipmap.search_btn_dark);
        cancelRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Disabling the mic button also stops Android from calling its OnTouchListener, so the base
     * class gets no touches until showIdleState enables it again. The other error screens leave
     * the button enabled.
     */
    @Override
    protected void showNoPermission() {
        resultText.setText(R.string.hint_microphone_no_use);
        operationHint.setText(R.string.hint_access_microphone);
        speechButton.setEnabled(false);
        speechButton.setImageResource(R.mipmap.search_btn_dark);
        cancelRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showTooShort() {
        resultText.setText(R.string.sorry_no_listener);
        operationHint.setText(R.string.change_place_retry);
        speechButton.setImageResource(R.mipmap.search_btn_right);
        cancelRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores everything resetView and showNoPermission changed: non-bold empty result, normal
     * margin, colour and size, and an enabled button.
     */
    @Override
    protected void showIdleState() {
        resultText.getPaint().setFakeBoldText(false);
        resultText.setText("");
        setResultBottomMargin(resultText, R.dimen.dimen_tv_speech_result_margin_bottom);
        operationHint.setText(R.string.hint_speech_speak);
        operationHint.setTextColor(ContextCompat.getColor(activity, R.color.color_tv_speech_operation));
        operationHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.dimen_tv_speech_operation_hint));
        speechButton.setImageResource(R.mipmap.search_btn_right);
        speechButton.setEnabled(true);
        cancelRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void showCancelState() {
        operationHint.setText(R.string.hint_up_cancel);
        speechButton.setImageResource(R.mipmap.search_btn_right);
        cancelRoot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showRecordingState() {
        // clear the old result when recording starts from state 0 or 3
        if (previousState == 0 || previousState == 3) {
            resultText.setText("");
        }

        // resetView bolds the result, so bold is cleared here as well as in idle. The result's own
        // colour and size are only set in this hook.
        resultText.getPaint().setFakeBoldText(false);
        resultText.setTextColor(ContextCompat.getColor(activity, R.color.color_tv_speech_result));
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.dimen_tv_speech_result));
        operationHint.setText(R.string.hint_up_cancel);
        speechButton.setImageResource(R.mipmap.voice_btn_ing);
        cancelRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the animation created in initViews on the speech root; refreshView clears it again.
     */
    @Override
    protected void showRecordingHint() {
        speechRoot.startAnimation(animation);
    }

    @Override
    protected void refreshView() {
        speechRoot.clearAnimation();
    }

    @Override
    void initListeners() {
        speechButton.setOnTouchListener(this);
    }

    /**
     * A final result dismisses the dialog whenever a payload is present, but only non-null text
     * reaches the callback. For example, a payload with text "weather" shows it, calls
     * onResult("weather") and dismisses. A payload with null text dismisses without calling the
     * callback.
     */
    @Override
    public void onRecognizeResult(RecognizeInfo recognizeInfo, int i) {
        if(recognizeInfo != null ) {
            if(recognizeInfo.getPayload() != null) {
                final String finalResult = recognizeInfo.getPayload().getText();
                if (finalResult != null){
                    resultText.setText(finalResult);
                    callback.onResult(finalResult);
                }
                dismiss();
            }
        }
    }

    /**
     * Each partial result replaces the shown text rather than appending to it, so the recogniser's
     * text is taken as the whole phrase so far.
     */
    @Override
    public void onPartialResult(RecognizeInfo recognizeInfo, int i) {
        if(recognizeInfo != null ) {
            if(recognizeInfo.getPayload() != null) {
                final String partial = recognizeInfo.getPayload().getText();
                if (partial != null){
                    resultText.setText(partial);
                }
            }
        }
    }

    /**
     * Start, error and audio data callbacks are accepted and ignored by this dialog.
     */
    @Override
    public void onRecognizeStart(RecognizeInfo recognizeInfo, int i) {

    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onAudioData(byte[] bytes, int i) {

    }

    /**
     * Changes the margin only when the view sits in a RelativeLayout; any other parent leaves it
     * untouched. getDimension returns pixels as a float, and the cast truncates them. Setting the
     * params again makes the view lay itself out anew.
     */
    protected void setResultBottomMargin(TextView view, int dimenResId) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams)layoutParams).bottomMargin = (int)activity.getResources().getDimension(dimenResId);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the screen y of the hold area's top edge, taken from index 1 of getLocationOnScreen.
     */
    @Override
    int getStartY() {
        final int[] location = new int[2];
        holdTouchArea.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    int getLayoutId() {
        return R.layout.search_voice_board;
    }

    /**
     * The dismiss text closes the dialog directly. The animation uses a linear interpolator, so
     * its rotation speed stays even across each loop.
     */
    @Override
    protected void initViews(){
        cancelRoot = findViewById(R.id.ll_speechCancleRoot);
        voiceInputRoot = findViewById(R.id.rl_voiceInputRoot);
        dismissButton = findViewById(R.id.tv_dismissVoiceBoard);
        speechButton = findViewById(R.id.iv_speechBtn);
        operationHint = findViewById(R.id.tv_speechOperationHint);
        resultText = findViewById(R.id.tv_speechResult);
        holdTouchArea = findViewById(R.id.hold_touch_area);
        speechRoot = findViewById(R.id.view_speechRoot);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        animation = AnimationUtils.loadAnimation(activity , R.anim.speech_loading);
        animation.setInterpolator(new LinearInterpolator());
    }
}
