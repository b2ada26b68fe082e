/*
 * Binds layout_time_picker: a LinearLayout root with nine WheelViews (year, month, day, week,
 * hour, min, second, bucket_start, bucket_end), a top bar RelativeLayout, an inner LinearLayout
 * and three TextViews. inflate creates the tree and passes the root to bind. bind resolves all
 * fourteen children in a fixed order and either returns the filled holder or throws an exception
 * naming the first missing id. Every field must be present in the layout, even the wheels a caller
 * does not use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.dravator.xinhuasdk.R;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView bucketEnd;

  @NonNull
  public final WheelView bucketStart;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final WheelView week;

  @NonNull
  public final WheelView year;

  private TimePickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView bucketEnd,
      @NonNull WheelView bucketStart, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull RelativeLayout rlTopBar,
      @NonNull WheelView second, @NonNull LinearLayout timepicker, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTime, @NonNull WheelView week,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.bucketEnd = bucketEnd;
    this.bucketStart = bucketStart;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.rlTopBar = rlTopBar;
    this.second = second;
    this.timepicker = timepicker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTime = tvTime;
    this.week = week;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here, so parent only supplies layout params. A true
    // attachToParent adds the root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in the order of the fields, not in the order of the layout, and each
    // one first stores its id. The first null result breaks to the throw. For example, if
    // bucket_end, bucket_start and day resolve but hour does not, the exception names hour and the
    // remaining ten lookups never run.
    missingId: {
      id = R.id.bucket_end;
      WheelView bucketEnd = ViewBindings.findChildViewById(rootView, id);
      if (bucketEnd == null) {
        break missingId;
      }

      id = R.id.bucket_start;
      WheelView bucketStart = ViewBindings.findChildViewById(rootView, id);
      if (bucketStart == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // The one RelativeLayout child sits among the WheelView lookups, and its declared type
      // decides the cast inside findChildViewById.
      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // timepicker is a LinearLayout below the root, distinct from the root LinearLayout, because
      // findChildViewById does not match the root itself.
      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.week;
      WheelView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The constructor takes its arguments in the same order as the lookups above, so adding a
      // view means changing the field, the constructor and this call together.
      return new TimePickerBinding((LinearLayout) rootView, bucketEnd, bucketStart, day, hour, min,
          month, rlTopBar, second, timepicker, tvCancel, tvConfirm, tvTime, week, year);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
