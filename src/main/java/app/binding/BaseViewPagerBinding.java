/*
 * Gives typed access to the views of the fragment_base_viewpager layout, a ViewPager and a
 * TabLayout under a LinearLayout root. Both inflate overloads end in bind, which looks up each
 * required child by ID and either builds the binding or throws, naming the first ID it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dravator.xinhuasdk.R;

/**
 * viewpage fragment 基类布局
 */
public final class BaseViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager baseViewPager;

  @NonNull
  public final TabLayout tabNav;

  private BaseViewPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager baseViewPager,
      @NonNull TabLayout tabNav) {
    this.rootView = rootView;
    this.baseViewPager = baseViewPager;
    this.tabNav = tabNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only and is never attached here. Attaching is left to
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The ID is reassigned before each lookup, so on break it holds the one that failed. For
    // example, if base_viewPager is found but tab_nav is absent, the message names tab_nav.
    missingId: {
      id = R.id.base_viewPager;
      ViewPager baseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (baseViewPager == null) {
        break missingId;
      }

      id = R.id.tab_nav;
      TabLayout tabNav = ViewBindings.findChildViewById(rootView, id);
      if (tabNav == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BaseViewPagerBinding((LinearLayout) rootView, baseViewPager, tabNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
