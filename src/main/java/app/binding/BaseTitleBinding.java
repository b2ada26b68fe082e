/*
 * Wraps the base_title layout in typed fields. Both inflate overloads inflate without attaching,
 * add the root to the parent only on request, and then call bind. bind looks up five child views
 * in a fixed order and keeps them together with the root. If any of them is absent, it fails on
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

/**
 * Binds layout base_title: title bar, divider, and a content area holding the screen's own
 * content container and the empty layout.
 */
public final class BaseTitleBinding implements ViewBinding {
  /**
   * bind casts whatever view it is given to this type, so a root that is not a RelativeLayout ends
   * in a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewDivider;

  private BaseTitleBinding(@NonNull RelativeLayout rootView, @NonNull EmptyLayout emptyLayout, @NonNull RelativeLayout contentLayout, @NonNull FrameLayout contentContainer, @NonNull TitleBar titleBar, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.contentLayout = contentLayout;
    this.contentContainer = contentContainer;
    this.titleBar = titleBar;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent.
    // Attaching is then done by hand, and for that the parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.base_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching. When a break leaves the block, id still holds the
    // first missing view, and only that one is reported.
    missingId: {
      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new BaseTitleBinding((RelativeLayout) rootView, emptyLayout, contentLayout, contentContainer, titleBar, viewDivider);
    }
    // getResourceName turns the int id into its readable "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
