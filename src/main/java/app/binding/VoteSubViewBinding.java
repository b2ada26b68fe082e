/*
 * Binds the vote_sub_view layout, a FrameLayout root with two TextViews and a ProgressBar, to
 * typed fields. inflate creates the tree and passes it to bind. bind looks up name_text_view,
 * number_text_view and progress_view in that order, builds the instance when all three exist, and
 * otherwise throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

public final class VoteSubViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is cast to FrameLayout only at construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final ProgressBar progressView;

  private VoteSubViewBinding(@NonNull FrameLayout rootView, @NonNull TextView nameText,
      @NonNull TextView numberText, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.numberText = numberText;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteSubViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, then attaches by addView when attachToParent is true. A null parent
   * in that case fails at addView.
   */
  @NonNull
  public static VoteSubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vote_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If number_text_view and progress_view are both absent, id is left at number_text_view, and
   * that is the id the exception reports.
   */
  @NonNull
  public static VoteSubViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.name_text_view;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.number_text_view;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only when all three children are found. The cast to FrameLayout then runs, so a
      // different root type fails with ClassCastException here.
      return new VoteSubViewBinding((FrameLayout) rootView, nameText, numberText, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
