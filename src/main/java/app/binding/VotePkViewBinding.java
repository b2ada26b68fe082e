/*
 * Binds the vote_pk_view layout to typed fields. The layout has a ConstraintLayout root, three
 * ImageViews (negative, pk, positive), two ProgressBars and two TextViews, split into negative and
 * positive sides. inflate builds the tree and passes it to bind. bind looks up all seven children
 * by id in a fixed order. Unlike the container bindings, no field aliases the root, and the root
 * is cast only when the instance is built, after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class VotePkViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast to ConstraintLayout only at construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView negativeIcon;

  @NonNull
  public final ImageView pkIcon;

  @NonNull
  public final ImageView positiveIcon;

  @NonNull
  public final ProgressBar negativeProgress;

  @NonNull
  public final ProgressBar positiveProgress;

  @NonNull
  public final TextView negativeName;

  @NonNull
  public final TextView positiveName;

  /**
   * Receives views that bind has already checked for null, so every public field is set.
   */
  private VotePkViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView negativeIcon,
      @NonNull ImageView pkIcon, @NonNull ImageView positiveIcon,
      @NonNull ProgressBar negativeProgress, @NonNull ProgressBar positiveProgress,
      @NonNull TextView negativeName, @NonNull TextView positiveName) {
    this.rootView = rootView;
    this.negativeIcon = negativeIcon;
    this.pkIcon = pkIcon;
    this.positiveIcon = positiveIcon;
    this.negativeProgress = negativeProgress;
    this.positiveProgress = positiveProgress;
    this.negativeName = negativeName;
    this.positiveName = positiveName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's own layout params are not applied
   * from a parent.
   */
  @NonNull
  public static VotePkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added here only when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static VotePkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vote_pk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup updates id before searching. A failed lookup breaks out with id naming that view,
   * and later views are not searched. For example, if iv_pk is absent, iv_positive and the rest
   * are never looked up.
   */
  @NonNull
  public static VotePkViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_negative;
      ImageView negativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (negativeIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk;
      ImageView pkIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkIcon == null) {
        break missingId;
      }

      id = R.id.iv_positive;
      ImageView positiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (positiveIcon == null) {
        break missingId;
      }

      // Both progress bars are looked up only once all three images have been found.
      id = R.id.pk_negative_progress_bar;
      ProgressBar negativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (negativeProgress == null) {
        break missingId;
      }

      id = R.id.pk_positive_progress_bar;
      ProgressBar positiveProgress = ViewBindings.findChildViewById(rootView, id);
      if (positiveProgress == null) {
        break missingId;
      }

      id = R.id.tv_negative_name;
      TextView negativeName = ViewBindings.findChildViewById(rootView, id);
      if (negativeName == null) {
        break missingId;
      }

      id = R.id.tv_positive_name;
      TextView positiveName = ViewBindings.findChildViewById(rootView, id);
      if (positiveName == null) {
        break missingId;
      }

      // The cast happens only here, after all seven lookups. A root of another type therefore
      // fails with ClassCastException only when every child id is present.
      return new VotePkViewBinding((ConstraintLayout) rootView, negativeIcon, pkIcon, positiveIcon,
          negativeProgress, positiveProgress, negativeName, positiveName);
    }
    // Only reached through a break, so id here is the first child found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
