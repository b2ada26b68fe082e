/*
 * Second push-to-talk dialog on VoiceInputDialog, using layout_voice_board with hard-coded text,
 * colours and sizes instead of resources. initViews binds the views and builds a spinning
 * animation for a loading icon. The show… hooks switch the result line between a grey 18 sp prompt
 * and a dark 14 sp transcript, and swap the mic icon and the cancel strip. Its recognition
 * callbacks work like the search dialog's: partial text replaces the result, and a final result
 * goes to the inherited callback before dismissal.
 */
package com.dravator.intelligentspeech.aWordRecognize.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravator.intelligentspeech.R;

import app.recognize.RecognizeInfo;

public class VoiceBoardDialog extends VoiceInputDialog {

    /**
     * Assigned only in initViews; each hook uses them without null checks.
     */
    LinearLayout cancelRoot;
    ImageView dismissButton;

    RelativeLayout voiceInputRoot;
    ImageView speechButton;
    TextView operationHint;
    TextView resultText;
    ImageView loadingView;

    public VoiceBoardDialog(@NonNull Context context) {
        super(context, R.style.search_voice_dialog);
    }

    @Override
    public void onReset() {

    }

    /**
     * Used as a method reference on the dismiss icon in initViews.
     */
    private void onDismissClicked(View view){
        dismiss();
    }

    /**
     * Puts the result back to the grey 18 sp style. showRecordingState switches it to dark 14 sp,
     * and only this method and showIdleState switch it back.
     */
    @Override
    void resetView() {
        resultText.setTextColor(Color.parseColor("#999999"));
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    @Override
    void showNoNetwork() {
        resultText.setText("网络无法连接");
        operationHint.setText("请查看网络连接或稍后重试");
        speechButton.setImageResource(R.mipmap.second_search_btn_dark);
        cancelRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike the search dialog, this leaves the mic button enabled, so touches still reach the
     * base class.
     */
    @Override
    void showNoPermission() {
        resultText.setText("麦克风不可用");
        operationHint.setText("请允许访问您的麦克风");
        speechButton.setImageResource(R.mipmap.second_search_btn_dark);
        cancelRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    void showTooShort() {
        resultText.setText("抱歉，我没听清楚");
        operationHint.setText("请说话大声点或换个安静的环境重新试试");
        speechButton.setImageResource(R.mipmap.second_search_btn_right);
        cancelRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * The prompt sits in the result line and the hint is blanked. showRecordingState clears that
     * prompt only when previousState is 0 or 3.
     */
    @Override
    void showIdleState() {
        resultText.setText("按住说话");
        resultText.setTextColor(Color.parseColor("#999999"));
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        operationHint.setText("");
        speechButton.setImageResource(R.mipmap.second_search_btn_right);
        cancelRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    void showCancelState() {
        operationHint.setText("松开结束,上滑取消");
        speechButton.setImageResource(R.mipmap.second_search_btn_right);
        cancelRoot.setVisibility(View.VISIBLE);
    }

    @Override
    void showRecordingState() {
        // clear the old result when recording starts from state 0 or 3
        if (previousState == 0 || previousState == 3) {
            resultText.setText("");
        }
        resultText.setTextColor(Color.parseColor("#1C1C1C"));
        resultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        operationHint.setText("松开结束,上滑取消");
        speechButton.setImageResource(R.mipmap.second_voice_btn_ing);
        cancelRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * The loading icon is visible only between this call and refreshView, which hides it and stops
     * the spin.
     */
    @Override
    void showRecordingHint() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(animation);
    }

    @Override
    void refreshView() {
        loadingView.setVisibility(View.INVISIBLE);
        loadingView.clearAnimation();
    }

    @Override
    void initListeners() {
        speechButton.setOnTouchListener(this);
    }

    /**
     * Dismisses whenever the payload is non-null; a null text skips only the display and the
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
     * Replaces the shown text with each partial string and never appends to it.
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
     * The cancel gesture's reference y here is the top of the whole input root, not a separate
     * hold area. It is read from location[1].
     */
    @Override
    int getStartY() {
        final int[] location = new int[2];
        voiceInputRoot.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    int getLayoutId() {
        return R.layout.layout_voice_board;
    }

    @Override
    void initViews(){
        cancelRoot = findViewById(R.id.ll_speechCancleRoot);
        voiceInputRoot = findViewById(R.id.rl_voiceInputRoot);
        dismissButton = findViewById(R.id.iv_dismissVoiceBoard);
        speechButton = findViewById(R.id.iv_speechBtn);
        operationHint = findViewById(R.id.tv_speechOperationHint);
        resultText = findViewById(R.id.tv_speechResult);
        loadingView = findViewById(R.id.iv_speechLoding);
        // Replaces the inherited animation with a full turn about the icon's centre. 0 to 359
        // degrees avoids a repeated frame at 360. Each turn takes 500 ms. A repeat count of 500
        // plays 501 turns in all, about 250.5 s, before it stops unless refreshView clears it
        // sooner.
        dismissButton.setOnClickListener(this::onDismissClicked);


        animation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(500);
        animation.setInterpolator(new LinearInterpolator());

    }
}
