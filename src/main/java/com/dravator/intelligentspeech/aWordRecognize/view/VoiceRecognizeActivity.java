/*
 * Full-screen dictation activity that builds up text over several start/stop rounds of one
 * recognizer session. onCreate binds the views and creates the session, from the RecognizerManager
 * factory or a default one, with this activity as its listener. Taps on the record button start or
 * stop the session, and the listener callbacks drive the icon, a pausable Chronometer and the
 * accumulated text. The finish button returns the text to the caller under result code 101. If
 * recognition is still running, it first releases the session and waits for the final result.
 */
package com.dravator.intelligentspeech.aWordRecognize.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dravator.intelligentspeech.R;
import com.dravator.intelligentspeech.aWordRecognize.manager.RecognizerManager;
import com.dravator.intelligentspeech.aWordRecognize.recognizer.Recognizer;

import app.recognize.RecognizeInfo;
import app.recognize.RecognizeListener;

public class VoiceRecognizeActivity extends AppCompatActivity implements View.OnClickListener , RecognizeListener {

    private ImageView backButton;
    private TextView contentText;
    private ImageView recognizeButton;
    private ImageView finishButton;

    /**
     * The session is created once in onCreate and reused for every start and stop. onDestroy
     * releases it.
     */
    private RecognizerFactory recognizer;
    private Recognizer<RecognizeInfo> recognizerSession;

    private Chronometer chronometer;
    /**
     * Milliseconds already recorded across finished rounds, kept so that the chronometer resumes
     * instead of restarting.
     */
    private long elapsedBase = 0;

    /**
     * Changed only by listener callbacks, not by the clicks themselves, so the record button's
     * meaning follows what the session last reported.
     */
    private boolean recognizing;
    private boolean finishPending;

    private Drawable startIcon;
    private Drawable stopIcon;

    /**
     * Text committed by earlier rounds. Partial results are shown after it but not added to it.
     */
    private String recognizedText = "";


    /**
     * Empty text finishes without setting a result, so the caller sees whatever result code the
     * activity defaults to.
     */
    private void submitResult(){
        final String input = contentText.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            final Intent intent = new Intent();
            intent.putExtra("KEY_VOICE_INPUT", input);
            setResult(101, intent);
        }
        finish();
    }

    /**
     * A null factory from the manager falls back to DefaultRecognizerFactory, so recognizerSession
     * is always set after this runs.
     */
    private void startRecognition() {
        recognizer = RecognizerManager.getInstance().getFactory();
        if (recognizer == null) {
            recognizer = new DefaultRecognizerFactory();
        }
        recognizerSession = recognizer.createRecognizer(this);
        recognizerSession.setCallback(this);
    }

    /**
     * Stores elapsed = now − base. For example, base 1000 and a pause at 6000 store 5000.
     */
    private void pauseTimer() {
        chronometer.stop();
        elapsedBase = SystemClock.elapsedRealtime() - chronometer.getBase();
    }

    /**
     * Sets base = now − elapsed so the display continues from the stored time. Resuming at 20000
     * with 5000 stored sets the base to 15000, and the display shows 5 s.
     */
    private void resumeTimer() {
        chronometer.setBase(SystemClock.elapsedRealtime() - elapsedBase);
        chronometer.start();
    }

    /**
     * Zeroes the stored time and sets the base to now, so the next display starts from 0.
     */
    private void resetTimer() {
        elapsedBase = 0;
        chronometer.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * Request code 100 pairs with result code 101 and the extra KEY_VOICE_INPUT set in
     * submitResult.
     */
    public static void start(Activity context){
        Intent intent = new Intent(context,VoiceRecognizeActivity.class);
        context.startActivityForResult(intent,100);
    }

    private void initBundle(Bundle bundle){
    }

    private void initWidget(){
        backButton = findViewById(R.id.iv_back);
        contentText = findViewById(R.id.tv_content);
        recognizeButton = findViewById(R.id.iv_recognize);
        finishButton = findViewById(R.id.iv_finish);
        chronometer = findViewById(R.id.chronometer);

        backButton.setOnClickListener(this);
        recognizeButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);


        startIcon = ContextCompat.getDrawable(this,R.mipmap.ic_voice_input_start);
        stopIcon = ContextCompat.getDrawable(this, R.mipmap.ic_voice_input_stop);
    }

    /**
     * Commits the final fragment. With "hello " committed and the final fragment "world", the text
     * becomes "hello world" and is stored as committed. If finish was tapped during recognition,
     * submission happens here.
     */
    @Override
    public void onRecognizeResult(RecognizeInfo recognizeInfo, int i) {
        recognizing = false;
        recognizeButton.setImageDrawable(stopIcon);

        final String fragment = recognizeInfo.getPayload().getText();
        contentText.setText(String.format("%s%s", recognizedText, fragment));
        recognizedText = contentText.getText().toString();

        pauseTimer();

        if (finishPending) {
            submitResult();
        }
    }

    /**
     * Shows the committed text plus the current fragment without committing it, so the next
     * partial replaces this fragment.
     */
    @Override
    public void onPartialResult(RecognizeInfo recognizeInfo, int i) {
        final String fragment = recognizeInfo.getPayload().getText();
        contentText.setText(String.format("%s%s", recognizedText, fragment));
    }

    @Override
    public void onRecognizeStart(RecognizeInfo recognizeInfo, int i) {
        recognizing = true;
        recognizeButton.setImageDrawable(startIcon);

        resumeTimer();
    }

    /**
     * Commits whatever is on screen, including the last partial fragment, so a stop without a
     * final result keeps that text.
     */
    @Override
    public void onRecognizeStop(RecognizeInfo recognizeInfo, int i) {
        recognizing = false;
        recognizeButton.setImageDrawable(stopIcon);
        recognizedText = contentText.getText().toString();

        pauseTimer();
    }

    @Override
    public void onReset() {
        recognizing = false;
        recognizeButton.setImageDrawable(stopIcon);
    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onAudioData(byte[] bytes, int i) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_recognize) {
            if (recognizing) {
                recognizerSession.stop();
            } else {
                recognizerSession.start();
            }
        } else if (id == R.id.iv_finish) {
            if (recognizing) {
                recognizerSession.release();
                finishPending = true;
            } else {
                submitResult();
            }
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_input);
        initBundle(getIntent().getExtras());
        initWidget();

        startRecognition();
    }

    /**
     * The session is null only if onCreate did not reach startRecognition.
     */
    @Override
    protected void onDestroy() {

        if (recognizerSession != null) {
            recognizerSession.release();
        }

        super.onDestroy();
    }
}
