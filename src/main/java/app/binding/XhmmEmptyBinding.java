/*
 * Binds the xhmm_empty_layout layout to typed fields. The layout has a RelativeLayout root holding
 * a Loading view, two ImageViews, two nested RelativeLayouts and three TextViews. inflate creates
 * the tree and passes it to bind. bind looks up eight children by id in a fixed order and assigns
 * the root itself to rootLayout. It builds the instance only when every lookup succeeds and
 * otherwise throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.load.Loading;

public final class XhmmEmptyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Loading loadingView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView firstAnimIcon;

  /**
   * Not looked up by id: bind casts the root view into this field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout normalLoadingLayout;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final TextView errorMsgText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView tryAgainText;

  /**
   * Called only from bind, with the root passed as both rootView and rootLayout, and with every
   * other argument already checked non-null.
   */
  private XhmmEmptyBinding(@NonNull RelativeLayout rootView, @NonNull Loading loadingView,
      @NonNull ImageView errorIcon, @NonNull ImageView firstAnimIcon,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout normalLoadingLayout,
      @NonNull RelativeLayout resultLayout, @NonNull TextView errorMsgText,
      @NonNull TextView loadingText, @NonNull TextView tryAgainText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.errorIcon = errorIcon;
    this.firstAnimIcon = firstAnimIcon;
    this.rootLayout = rootLayout;
    this.normalLoadingLayout = normalLoadingLayout;
    this.resultLayout = resultLayout;
    this.errorMsgText = errorMsgText;
    this.loadingText = loadingText;
    this.tryAgainText = tryAgainText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhmmEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation. The root is attached by addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static XhmmEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xhmm_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress, so a break leaves it naming the first missing view. If
   * animProgress exists but ivErrorMsg does not, the message names ivErrorMsg, and ivFristAnim and
   * later ids are not searched.
   */
  @NonNull
  public static XhmmEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.animProgress;
      Loading loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ivErrorMsg;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.ivFristAnim;
      ImageView firstAnimIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstAnimIcon == null) {
        break missingId;
      }

      // The cast sits after the first three lookups. A root that is not a RelativeLayout therefore
      // throws ClassCastException only once animProgress, ivErrorMsg and ivFristAnim have been
      // found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // rlNormalLoading and rlResultView are found as descendants of the root, separate from
      // rootLayout.
      id = R.id.rlNormalLoading;
      RelativeLayout normalLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLoadingLayout == null) {
        break missingId;
      }

      id = R.id.rlResultView;
      RelativeLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView errorMsgText = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgText == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tryAgainText = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainText == null) {
        break missingId;
      }

      return new XhmmEmptyBinding((RelativeLayout) rootView, loadingView, errorIcon, firstAnimIcon,
          rootLayout, normalLoadingLayout, resultLayout, errorMsgText, loadingText, tryAgainText);
    }
    // Resolves the failing id to its resource name so the thrown message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
