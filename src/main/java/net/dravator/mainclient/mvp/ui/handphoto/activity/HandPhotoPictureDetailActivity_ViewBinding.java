/*
 * Binds the detail screen's views into HandPhotoPictureDetailActivity's fields and clears them
 * again. The constructor finds each view by id under a root view and writes it straight into the
 * activity. unbind nulls the same eight fields and releases the held activity, so each binding can
 * be unbound only once.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.PhotoFixedViewPager;

public class HandPhotoPictureDetailActivity_ViewBinding implements Unbinder {
  private HandPhotoPictureDetailActivity target;

  @UiThread
  public HandPhotoPictureDetailActivity_ViewBinding(HandPhotoPictureDetailActivity target) {
    // The default root is the window's decor view, so the search covers the whole window; the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandPhotoPictureDetailActivity_ViewBinding(HandPhotoPictureDetailActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // field name goes into the error message.
    target.tvPageContent = Utils.findRequiredViewAsType(source, R.id.tvPageContent, "field 'tvPageContent'", TextView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    target.tvPagetitle = Utils.findRequiredViewAsType(source, R.id.tvPagetitle, "field 'tvPagetitle'", TextView.class);
    target.tvPageNumLeft = Utils.findRequiredViewAsType(source, R.id.tvPageNumLeft, "field 'tvPageNumLeft'", TextView.class);
    target.ibtnSave = Utils.findRequiredViewAsType(source, R.id.ibtnSave, "field 'ibtnSave'", ImageButton.class);
    // Here the field name and the resource id differ, so both must match the layout independently.
    target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.prictureBrowseViewPager, "field 'photoViewPager'", PhotoFixedViewPager.class);
    target.bottomCommentBar = Utils.findRequiredViewAsType(source, R.id.pictureDetailComment, "field 'bottomCommentBar'", CommentBottomBar.class);
    target.mIntroScrollView = Utils.findRequiredViewAsType(source, R.id.introScrollView, "field 'mIntroScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandPhotoPictureDetailActivity target = this.target;
    // target acts as the "still bound" flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the views means a later call fails fast instead of
    // touching the activity again.
    this.target = null;

    target.tvPageContent = null;
    target.tvPageNum = null;
    target.tvPagetitle = null;
    target.tvPageNumLeft = null;
    target.ibtnSave = null;
    target.photoViewPager = null;
    target.bottomCommentBar = null;
    target.mIntroScrollView = null;
  }
}
