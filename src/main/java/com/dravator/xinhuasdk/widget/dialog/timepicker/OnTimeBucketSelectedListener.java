package com.dravator.xinhuasdk.widget.dialog.timepicker;

/**
 * Gets the chosen period as "H:mm" texts (start, end).
 */
public interface OnTimeBucketSelectedListener {
    void onTimeBucketSelected(String start, String end);
}
