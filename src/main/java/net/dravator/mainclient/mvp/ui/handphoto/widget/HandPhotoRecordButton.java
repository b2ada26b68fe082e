package net.dravator.mainclient.mvp.ui.handphoto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The hand-photo record button: a tap is a click (take a picture), pressing and holding records
 * until released. A recording shorter than the minimum time is reported as 1.
 */
public class HandPhotoRecordButton extends AppCompatImageView {

    public interface RecordButtonListener {
        /**
         * @param recordTime seconds recorded, or 1 when shorter than the minimum record time
         */
        void onRecordStop(int recordTime);

        void onRecordStart();

        void onClick();
    }

    /**
     * How long a press must last before it counts as holding to record.
     */
    private static final long HOLD_DELAY_MILLIS = 300L;

    private RecordButtonListener recordButtonListener;
    private long minRecordTime;
    private long recordStartTime;
    private boolean recording;
    private final Runnable startRecording = () -> {
        recording = true;
        recordStartTime = System.currentTimeMillis();
        if (recordButtonListener != null) {
            recordButtonListener.onRecordStart();
        }
    };

    public HandPhotoRecordButton(Context context) {
        super(context);
    }

    public HandPhotoRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandPhotoRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecordButtonListener(RecordButtonListener recordButtonListener) {
        this.recordButtonListener = recordButtonListener;
    }

    /**
     * The shortest recording, in milliseconds, that is not flagged as too short.
     */
    public void setMinRecordTime(long minRecordTime) {
        this.minRecordTime = minRecordTime;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recording = false;
                postDelayed(startRecording, HOLD_DELAY_MILLIS);
                setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                removeCallbacks(startRecording);
                if (recording) {
                    recording = false;
                    long elapsed = System.currentTimeMillis() - recordStartTime;
                    int recordTime = elapsed < minRecordTime ? 1 : (int) (elapsed / 1000);
                    if (recordButtonListener != null) {
                        recordButtonListener.onRecordStop(recordTime);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (recordButtonListener != null) {
                        recordButtonListener.onClick();
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
