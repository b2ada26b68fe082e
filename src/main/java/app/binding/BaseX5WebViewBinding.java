/*
 * Binds the fragment_base_x5webview layout, which has the same arrangement as the plain web view
 * binding but hosts an X5AdvancedWebView. A RelativeLayout root holds the web view, a ProgressBar,
 * a FrameLayout container and a bottom bar with back, forward and refresh ImageButtons. Both
 * inflate overloads hand the inflated root to bind. bind resolves each child by ID and throws,
 * naming the first missing one, so no field of a returned binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;

/**
 * 底部带 wap 按钮的 x5webview fragment
 */
public final class BaseX5WebViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final ProgressBar progressBarWeb;

  @NonNull
  public final ImageButton wapBack;

  @NonNull
  public final ImageButton wapForward;

  @NonNull
  public final ImageButton wapRefresh;

  /**
   * The typed assignment in bind throws ClassCastException if the view under R.id.webView is a
   * different web view class.
   */
  @NonNull
  public final X5AdvancedWebView webView;

  private BaseX5WebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull RelativeLayout bottomView,
      @NonNull ProgressBar progressBarWeb, @NonNull ImageButton wapBack,
      @NonNull ImageButton wapForward, @NonNull ImageButton wapRefresh,
      @NonNull X5AdvancedWebView webView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomView = bottomView;
    this.progressBarWeb = progressBarWeb;
    this.wapBack = wapBack;
    this.wapForward = wapForward;
    this.wapRefresh = wapRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseX5WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseX5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to addView below, so layout params still come from parent.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_base_x5webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseX5WebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The checks stop at the first failure. If bottom_container is absent, none of the later six
    // lookups run and the message names bottom_container.
    missingId: {
      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.progressBarWeb;
      ProgressBar progressBarWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWeb == null) {
        break missingId;
      }

      id = R.id.wapBack;
      ImageButton wapBack = ViewBindings.findChildViewById(rootView, id);
      if (wapBack == null) {
        break missingId;
      }

      id = R.id.wapForward;
      ImageButton wapForward = ViewBindings.findChildViewById(rootView, id);
      if (wapForward == null) {
        break missingId;
      }

      id = R.id.wapRefresh;
      ImageButton wapRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wapRefresh == null) {
        break missingId;
      }

      id = R.id.webView;
      X5AdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new BaseX5WebViewBinding((RelativeLayout) rootView, bottomContainer, bottomView,
          progressBarWeb, wapBack, wapForward, wapRefresh, webView);
    }
    // Reached only through a break, with id still holding the resource ID that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
