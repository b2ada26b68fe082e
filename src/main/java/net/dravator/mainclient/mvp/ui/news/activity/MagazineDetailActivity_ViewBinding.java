/*
 * Fills the activity's view fields by looking up each id under the window decor view, or under a
 * given root, and casting the view to the field's type. A missing view or a view of the wrong type
 * fails at bind time, and the error names the quoted field. unbind sets every field to null and
 * clears the target, so calling it a second time throws IllegalStateException.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.dravator.mainclient.R;

public class MagazineDetailActivity_ViewBinding implements Unbinder {
  private MagazineDetailActivity target;

  @UiThread
  public MagazineDetailActivity_ViewBinding(MagazineDetailActivity target) {
    // The one-argument form searches the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineDetailActivity_ViewBinding(MagazineDetailActivity target, View source) {
    this.target = target;

    // These ids must match the @BindView ids on the activity fields; the quoted field names are
    // used only in error messages.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar_small, "field 'mToolbar'", Toolbar.class);
    target.rlTopTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_top_title_bar, "field 'rlTopTitleBar'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivTopicBack, "field 'ivBack'", ImageView.class);
    target.lbTopicCollect = Utils.findRequiredViewAsType(source, R.id.ivTopicCollect, "field 'lbTopicCollect'", ImageView.class);
    target.ivTopicShare = Utils.findRequiredViewAsType(source, R.id.ivTopicShare, "field 'ivTopicShare'", ImageView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvTopicTitle'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", TextView.class);
    target.tvHeaderIntro = Utils.findRequiredViewAsType(source, R.id.tvHeaderIntro, "field 'tvHeaderIntro'", TextView.class);
    target.tvHeaderNumber = Utils.findRequiredViewAsType(source, R.id.tvHeaderNumber, "field 'tvHeaderNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineDetailActivity target = this.target;
    // Guards against unbinding twice, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mToolbar = null;
    target.rlTopTitleBar = null;
    target.ivBack = null;
    target.lbTopicCollect = null;
    target.ivTopicShare = null;
    target.tvTopicTitle = null;
    target.tvHeaderTitle = null;
    target.tvHeaderIntro = null;
    target.tvHeaderNumber = null;
  }
}
