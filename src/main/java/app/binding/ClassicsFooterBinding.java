/*
 * Binds the srl_xh_classics_footer views: an arrow ImageView, a progress ImageView, a title
 * TextView and two no-more-data line Views. Unlike the other bindings here, inflation goes
 * straight into a required parent, and that parent becomes the binding's root. The binding
 * therefore wraps the caller's container rather than a newly created view. bind resolves the five
 * children in order and throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

/**
 * 经典样式 footer
 */
public final class ClassicsFooterBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent or view was passed in, not a
   * layout-specific type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView srlClassicsArrow;

  @NonNull
  public final View srlClassicsNoMoreDataLineLeft;

  @NonNull
  public final View srlClassicsNoMoreDataLineRight;

  @NonNull
  public final ImageView srlClassicsProgress;

  @NonNull
  public final TextView srlClassicsTitle;

  private ClassicsFooterBinding(@NonNull View rootView, @NonNull ImageView srlClassicsArrow,
      @NonNull View srlClassicsNoMoreDataLineLeft,
      @NonNull View srlClassicsNoMoreDataLineRight, @NonNull ImageView srlClassicsProgress,
      @NonNull TextView srlClassicsTitle) {
    this.rootView = rootView;
    this.srlClassicsArrow = srlClassicsArrow;
    this.srlClassicsNoMoreDataLineLeft = srlClassicsNoMoreDataLineLeft;
    this.srlClassicsNoMoreDataLineRight = srlClassicsNoMoreDataLineRight;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument inflate exists; there is no detached variant, since the layout is
   * always inflated into an existing parent.
   */
  @NonNull
  public static ClassicsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is caught here, before
    // any inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated content to parent, which is why bind is given parent
    // rather than the returned view.
    inflater.inflate(R.layout.srl_xh_classics_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ClassicsFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The lookup order fixes which ID is reported. For example, with both line views missing, only
    // srl_classics_no_more_data_line_left appears in the message.
    missingId: {
      id = R.id.srl_classics_arrow;
      ImageView srlClassicsArrow = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_no_more_data_line_left;
      View srlClassicsNoMoreDataLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsNoMoreDataLineLeft == null) {
        break missingId;
      }

      id = R.id.srl_classics_no_more_data_line_right;
      View srlClassicsNoMoreDataLineRight = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsNoMoreDataLineRight == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView srlClassicsProgress = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View is accepted as root as long as all five
      // children are found beneath it.
      return new ClassicsFooterBinding(rootView, srlClassicsArrow, srlClassicsNoMoreDataLineLeft,
          srlClassicsNoMoreDataLineRight, srlClassicsProgress, srlClassicsTitle);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
