/*
 * Binds layout_title_bar_common: a RelativeLayout root with a FrameLayout center area, two
 * LinearLayout side areas and an elevation view. inflate creates the tree and delegates to bind.
 * bind resolves the four children and reuses the root as mTitleBarContainer, then returns the
 * holder or throws with the first missing id. rootView and mTitleBarContainer therefore always
 * refer to the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class TitleBarCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mTitleBarCenterContainer;

  @NonNull
  public final RelativeLayout mTitleBarContainer;

  @NonNull
  public final View mTitleBarElevation;

  @NonNull
  public final LinearLayout mTitleBarLeftContainer;

  @NonNull
  public final LinearLayout mTitleBarRightContainer;

  private TitleBarCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout mTitleBarCenterContainer, @NonNull RelativeLayout mTitleBarContainer,
      @NonNull View mTitleBarElevation, @NonNull LinearLayout mTitleBarLeftContainer,
      @NonNull LinearLayout mTitleBarRightContainer) {
    this.rootView = rootView;
    this.mTitleBarCenterContainer = mTitleBarCenterContainer;
    this.mTitleBarContainer = mTitleBarContainer;
    this.mTitleBarElevation = mTitleBarElevation;
    this.mTitleBarLeftContainer = mTitleBarLeftContainer;
    this.mTitleBarRightContainer = mTitleBarRightContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here, so parent only supplies layout params. Attaching
    // happens below when asked for, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the failed id to the throw. If the center
    // container resolves but the elevation view does not, the message names m_title_bar_elevation.
    missingId: {
      id = R.id.m_title_bar_center_container;
      FrameLayout mTitleBarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBarCenterContainer == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by a cast instead of a lookup, because
      // findChildViewById only searches the root's descendants. This step cannot break to the
      // throw, but a root of another type makes it throw ClassCastException.
      RelativeLayout mTitleBarContainer = (RelativeLayout) rootView;

      id = R.id.m_title_bar_elevation;
      View mTitleBarElevation = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBarElevation == null) {
        break missingId;
      }

      id = R.id.m_title_bar_left_container;
      LinearLayout mTitleBarLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBarLeftContainer == null) {
        break missingId;
      }

      id = R.id.m_title_bar_right_container;
      LinearLayout mTitleBarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBarRightContainer == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as the already cast
      // mTitleBarContainer.
      return new TitleBarCommonBinding((RelativeLayout) rootView, mTitleBarCenterContainer,
          mTitleBarContainer, mTitleBarElevation, mTitleBarLeftContainer, mTitleBarRightContainer);
    }
    // Only reached after a break, with id holding the first missing child of the four looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
