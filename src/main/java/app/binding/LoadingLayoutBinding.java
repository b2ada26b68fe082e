/*
 * Binds the view_loading_layout layout to typed fields. The layout has a RelativeLayout root, an
 * ImageView, a LinearLayout and two TextViews. inflate creates the tree and passes it to bind.
 * bind casts the root into container and then looks up iv_image, ll_text, tv_refresh and
 * tv_refresh_time in that order. It returns an instance only when all four are found and otherwise
 * throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class LoadingLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object held in container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView refreshView;

  @NonNull
  public final TextView refreshTimeView;

  /**
   * Called only from bind, with the root passed twice, as rootView and as container.
   */
  private LoadingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView icon, @NonNull LinearLayout textLayout, @NonNull TextView refreshView,
      @NonNull TextView refreshTimeView) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.textLayout = textLayout;
    this.refreshView = refreshView;
    this.refreshTimeView = refreshTimeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true. A null parent
   * in that case fails at addView.
   */
  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast first, so a root that is not a RelativeLayout throws ClassCastException before any id
      // is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.iv_image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // If only tv_refresh_time is absent, the first three lookups pass, and id still holds
      // tv_refresh_time when the block is left.
      id = R.id.tv_refresh_time;
      TextView refreshTimeView = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeView == null) {
        break missingId;
      }

      return new LoadingLayoutBinding((RelativeLayout) rootView, container, icon, textLayout,
          refreshView, refreshTimeView);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
