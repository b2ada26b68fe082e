/*
 * Binds the layout_dialog_loading layout, whose LinearLayout root holds an ImageView and a
 * TextView. inflate builds the tree and passes it to bind. bind first casts the root into
 * uploadContainer, then looks up image_view_upload and tipTextView, and throws, naming the first
 * one absent.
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

public final class LoadingDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as uploadContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not searched by id: bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout uploadContainer;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final TextView tipText;

  private LoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout uploadContainer, @NonNull ImageView uploadImage,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.uploadContainer = uploadContainer;
    this.uploadImage = uploadImage;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView only when attachToParent is true, and parent must then be
   * non-null. Otherwise the parent only supplies layout params.
   */
  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup. A non-LinearLayout root therefore throws
      // ClassCastException even when both children are present.
      LinearLayout uploadContainer = (LinearLayout) rootView;

      id = R.id.image_view_upload;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // Reached only if image_view_upload was found. If both ids are missing, the message names
      // image_view_upload.
      id = R.id.tipTextView;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new LoadingDialogBinding((LinearLayout) rootView, uploadContainer, uploadImage,
          tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
