/*
 * Binds the tab_item_layout views, an icon ImageView and a title TextView inside a LinearLayout
 * root. The views are inflated through either inflate overload or handed over directly to bind.
 * bind resolves both children and throws, naming whichever is missing first, so a returned binding
 * always has both set.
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

/**
 * tab item 布局
 */
public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabItemLayoutIcon;

  @NonNull
  public final TextView tabItemLayoutTitle;

  private TabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabItemLayoutIcon,
      @NonNull TextView tabItemLayoutTitle) {
    this.rootView = rootView;
    this.tabItemLayoutIcon = tabItemLayoutIcon;
    this.tabItemLayoutTitle = tabItemLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item view is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the addView below attaches instead and
    // needs parent to be non-null when asked to attach.
    View root = inflater.inflate(R.layout.tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The icon is checked before the title. If both IDs are missing, the message names
    // tab_item_layout_icon.
    missingId: {
      id = R.id.tab_item_layout_icon;
      ImageView tabItemLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabItemLayoutIcon == null) {
        break missingId;
      }

      id = R.id.tab_item_layout_title;
      TextView tabItemLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabItemLayoutTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the item layout's root is not a LinearLayout.
      return new TabItemBinding((LinearLayout) rootView, tabItemLayoutIcon, tabItemLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
