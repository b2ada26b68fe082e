/*
 * Builds a bottom-anchored dialog with two wheels over one shared list of time texts, created once
 * in the constructor from the builder's settings. A wheel position is an index into that list.
 * setSelectedHours maps hours to indices, and the confirm handler maps the wheels' current indices
 * back to texts for the listener. The dialog is made once and reused by showPicker and dismiss.
 */
package com.dravator.xinhuasdk.widget.dialog.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import app.binding.TimePickerBinding;

/**
 * Bottom dialog for choosing a period of the day (layout layout_time_picker, wheels bucket_start
 * and bucket_end): whole hours, or hours and minutes in 5-minute steps when minutes are shown.
 * Confirm reports both ends as "H:mm" texts.
 */
public class TimeBucketPicker {
    /**
     * Picker type of a period (start and end wheels only).
     */
    public static final int TYPE_TIME_BUCKET = 3;

    private final Dialog dialog;
    private final TimePickerBinding binding;
    /**
     * Backs both wheels and the confirm lookup. It is filled once in the constructor and not
     * changed afterwards.
     */
    private final List<String> items = new ArrayList<>();
    private final boolean showMinutes;
    private final OnTimeBucketSelectedListener listener;

    private TimeBucketPicker(Builder builder) {
        this.showMinutes = builder.showMinutes;
        this.listener = builder.listener;
        Context context = builder.context;
        binding = TimePickerBinding.inflate(LayoutInflater.from(context));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        // Anchored to the bottom at full screen width, with the height following the content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With minutes there are 24 × 12 = 288 entries, from "0:00", "0:05" through "23:55".
        // Without minutes there are 24 entries, "0:00" through "23:00". Hours are not zero-padded,
        // so nine o'clock is "9:00".
        for (int hour = 0; hour < 24; hour++) {
            if (showMinutes) {
                for (int minute = 0; minute < 60; minute += 5) {
                    // Pads minutes below 10, so 5 gives "05".
                    items.add(hour + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute)));
                }
            } else {
                items.add(hour + ":00");
            }
        }
        // Only TYPE_TIME_BUCKET hides the date and time wheels. Any other type leaves them
        // visible.
        boolean bucket = builder.pickerType == TYPE_TIME_BUCKET;
        for (View wheel : new View[]{binding.year, binding.month, binding.day, binding.week,
                binding.hour, binding.min, binding.second}) {
            wheel.setVisibility(bucket ? View.GONE : View.VISIBLE);
        }
        binding.bucketStart.setAdapter(new ArrayWheelAdapter<>(items));
        binding.bucketEnd.setAdapter(new ArrayWheelAdapter<>(items));
        binding.bucketStart.setCyclic(false);
        binding.bucketEnd.setCyclic(false);
        // Builder hours default to 0, so without setSelectedHours both wheels start at "0:00".
        setSelectedHours(builder.startHour, builder.endHour);
        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Reports whatever both wheels show, with no order enforced between them, so the end may
        // come before the start.
        binding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onTimeBucketSelected(items.get(binding.bucketStart.getCurrentItem()),
                        items.get(binding.bucketEnd.getCurrentItem()));
            }
        });
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    /**
     * Puts the wheels on the given hours (0 to 23).
     */
    public void setSelectedHours(int startHour, int endHour) {
        // Each hour spans 12 entries with minutes and 1 without, so hour 9 goes to index 108
        // ("9:00") or to index 9. Hours are clamped first, so 30 becomes 23 and -1 becomes 0.
        int perHour = showMinutes ? 12 : 1;
        binding.bucketStart.setCurrentItem(clamp(startHour) * perHour);
        binding.bucketEnd.setCurrentItem(clamp(endHour) * perHour);
    }

    private static int clamp(int hour) {
        return Math.max(0, Math.min(23, hour));
    }

    public void showPicker() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int pickerType = TYPE_TIME_BUCKET;
        private boolean showMinutes = true;
        private int startHour;
        private int endHour;
        private OnTimeBucketSelectedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPickerType(int pickerType) {
            this.pickerType = pickerType;
            return this;
        }

        public Builder setShowMinutes(boolean showMinutes) {
            this.showMinutes = showMinutes;
            return this;
        }

        public Builder setSelectedHours(int startHour, int endHour) {
            this.startHour = startHour;
            this.endHour = endHour;
            return this;
        }

        public Builder setOnTimeBucketSelectedListener(OnTimeBucketSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public TimeBucketPicker build() {
            return new TimeBucketPicker(this);
        }
    }
}
