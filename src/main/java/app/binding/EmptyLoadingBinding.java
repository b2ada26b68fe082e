/*
 * Binds the layout_empty_loading layout, whose LinearLayout root holds a Loading view and a
 * TextView. inflate creates the tree and hands it to bind. bind finds loadingProgress and
 * tvEmptyLoading in that order, and an absent one stops it with a NullPointerException naming that
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.load.Loading;

public final class EmptyLoadingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the bound view when the instance is built, after both
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Loading loadingView;

  @NonNull
  public final TextView emptyText;

  private EmptyLoadingBinding(@NonNull LinearLayout rootView, @NonNull Loading loadingView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. The root is attached afterwards by
   * addView, and only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static EmptyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // A break here skips the constructor, so a partly found layout never produces a binding.
    missingId: {
      id = R.id.loadingProgress;
      Loading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvEmptyLoading;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new EmptyLoadingBinding((LinearLayout) rootView, loadingView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
