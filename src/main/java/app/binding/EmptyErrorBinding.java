/*
 * Binds the layout_empty_error layout, a LinearLayout root holding an ImageView and a TextView, to
 * typed fields. inflate builds the tree and passes it to bind. bind checks ivEmptyError and then
 * tvEmptyError, and throws, naming the first one absent, before any instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class EmptyErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so any other root type fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyErrorIcon;

  @NonNull
  public final TextView emptyErrorText;

  private EmptyErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyErrorIcon,
      @NonNull TextView emptyErrorText) {
    this.rootView = rootView;
    this.emptyErrorIcon = emptyErrorIcon;
    this.emptyErrorText = emptyErrorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, then calls addView itself when attachToParent is true; in that case
   * parent must not be null.
   */
  @NonNull
  public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If both children are missing, the exception names ivEmptyError because it is checked first.
    missingId: {
      id = R.id.ivEmptyError;
      ImageView emptyErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorIcon == null) {
        break missingId;
      }

      id = R.id.tvEmptyError;
      TextView emptyErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorText == null) {
        break missingId;
      }

      return new EmptyErrorBinding((LinearLayout) rootView, emptyErrorIcon, emptyErrorText);
    }
    // Only reached through a break, so id here is the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
