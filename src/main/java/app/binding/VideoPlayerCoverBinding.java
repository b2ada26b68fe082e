/*
 * Binds the video_player_cover_default_view layout, the iv_big_start and iv_player_cover
 * ImageViews under a RelativeLayout root. The inflate overloads create the views and pass the root
 * to bind. bind resolves both children by ID and throws, naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravator.xinhuasdk.R;

/**
 * 视频封面视图
 */
public final class VideoPlayerCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBigStart;

  @NonNull
  public final ImageView ivPlayerCover;

  private VideoPlayerCoverBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBigStart,
      @NonNull ImageView ivPlayerCover) {
    this.rootView = rootView;
    this.ivBigStart = ivBigStart;
    this.ivPlayerCover = ivPlayerCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the cover view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attachment happens through addView and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_player_cover_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // iv_big_start is checked before iv_player_cover. A layout lacking both reports iv_big_start.
    missingId: {
      id = R.id.iv_big_start;
      ImageView ivBigStart = ViewBindings.findChildViewById(rootView, id);
      if (ivBigStart == null) {
        break missingId;
      }

      id = R.id.iv_player_cover;
      ImageView ivPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerCover == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new VideoPlayerCoverBinding((RelativeLayout) rootView, ivBigStart, ivPlayerCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
