/*
 * Binds the title_bar layout: a RelativeLayout root with left and right ImgBtnWithTxt views and a
 * title TextView. The container field is not looked up by ID; it is the root itself, so container
 * and getRoot() return the same object. Both inflate overloads end in bind, which throws, naming
 * the first missing child ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.titlebar.ImgBtnWithTxt;

/**
 * 标题栏
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same instance as rootView, so changes to its layout params or children affect the
   * root directly.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImgBtnWithTxt titleLeftBtn;

  @NonNull
  public final ImgBtnWithTxt titleRightBtn;

  @NonNull
  public final TextView titleText;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImgBtnWithTxt titleLeftBtn, @NonNull ImgBtnWithTxt titleRightBtn,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.titleLeftBtn = titleLeftBtn;
    this.titleRightBtn = titleRightBtn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the title bar root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done only by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even if all child IDs exist.
      RelativeLayout container = (RelativeLayout) rootView;

      // The left button is checked first, then the right button, then the text. If the right
      // button is missing, id is left as R.id.title_right_btn.
      id = R.id.title_left_btn;
      ImgBtnWithTxt titleLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBtn == null) {
        break missingId;
      }

      id = R.id.title_right_btn;
      ImgBtnWithTxt titleRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TitleBarBinding((RelativeLayout) rootView, container, titleLeftBtn, titleRightBtn,
          titleText);
    }
    // Only the three child IDs can reach here; container never triggers this error because it
    // needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
