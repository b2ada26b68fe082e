/*
 * Binds the fragment_base_webview layout: a RelativeLayout root holding an HAdvancedWebView, a
 * ProgressBar, a FrameLayout container and a bottom bar with back, forward and refresh
 * ImageButtons. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated root to bind. bind resolves all seven children by ID in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. As a result, a returned
 * binding has every field set.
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
import com.dravator.xinhuasdk.widget.webview.HAdvancedWebView;

/**
 * 底部带 wap 按钮的 webview fragment
 */
public final class BaseWebViewBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as RelativeLayout.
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
   * If the view under R.id.webView is not an HAdvancedWebView, the typed assignment in bind throws
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final HAdvancedWebView webView;

  private BaseWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull RelativeLayout bottomView,
      @NonNull ProgressBar progressBarWeb, @NonNull ImageButton wapBack,
      @NonNull ImageButton wapForward, @NonNull ImageButton wapRefresh,
      @NonNull HAdvancedWebView webView) {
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
  public static BaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because the layout params come from parent even when
    // attaching is not wanted. The addView call below does the attaching and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The seven lookups run in field order. For example, if only wapForward is missing, the first
    // four succeed, id is left as R.id.wapForward, and that name goes into the exception.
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
      HAdvancedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout requires the layout's top-level view to be that type.
      return new BaseWebViewBinding((RelativeLayout) rootView, bottomContainer, bottomView,
          progressBarWeb, wapBack, wapForward, wapRefresh, webView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
