/*
 * Connects each view field of RelativeLiveFragment to its view in an inflated layout, and clears
 * those fields again later. The constructor looks up every id under source and casts the view to
 * the field's type. unbind sets the same fields to null and may be called only once per binding
 * object.
 */
package net.dravator.mainclient.mvp.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.widget.DoubleCommaTextView;

public class RelativeLiveFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks this binding as cleared.
   */
  private RelativeLiveFragment target;

  /**
   * Every lookup is required: a missing id or a view of another type makes the call throw with the
   * quoted field name in the message, so the layout must contain all of these ids.
   */
  @UiThread
  public RelativeLiveFragment_ViewBinding(RelativeLiveFragment target, View source) {
    this.target = target;

    target.tvSceneTitle = Utils.findRequiredViewAsType(source, R.id.tv_scene_title, "field 'tvSceneTitle'", TextView.class);
    target.tvSceneDate = Utils.findRequiredViewAsType(source, R.id.tv_scene_date, "field 'tvSceneDate'", TextView.class);
    target.tvSceneSummary = Utils.findRequiredViewAsType(source, R.id.tv_scene_summary, "field 'tvSceneSummary'", TextView.class);
    target.llSwitchRouterTitle = Utils.findRequiredViewAsType(source, R.id.rlVideoBlockTitle, "field 'llSwitchRouterTitle'", RelativeLayout.class);
    target.rvSwitchRouter = Utils.findRequiredViewAsType(source, R.id.rv_switch_router, "field 'rvSwitchRouter'", RecyclerView.class);
    target.llGoodSceneTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_scene_title, "field 'llGoodSceneTitle'", LinearLayout.class);
    target.ivGoodSceneImage = Utils.findRequiredViewAsType(source, R.id.iv_good_scene_image, "field 'ivGoodSceneImage'", RCImageView.class);
    target.tvGoodSceneTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_scene_title, "field 'tvGoodSceneTitle'", TextView.class);
    target.tvGoodSceneDate = Utils.findRequiredViewAsType(source, R.id.tv_good_scene_date, "field 'tvGoodSceneDate'", TextView.class);
    target.tvGoodSceneFlag = Utils.findRequiredViewAsType(source, R.id.tv_good_scene_flag, "field 'tvGoodSceneFlag'", TextView.class);
    target.tvGoodSceneComment = Utils.findRequiredViewAsType(source, R.id.tv_good_scene_comment, "field 'tvGoodSceneComment'", TextView.class);
    target.rlGoodSceneContent = Utils.findRequiredViewAsType(source, R.id.rl_good_scene_content, "field 'rlGoodSceneContent'", RelativeLayout.class);
    target.llRelationSceneTitle = Utils.findRequiredViewAsType(source, R.id.ll_relation_scene_title, "field 'llRelationSceneTitle'", LinearLayout.class);
    target.rvRelationSceneContent = Utils.findRequiredViewAsType(source, R.id.rv_relation_scene_content, "field 'rvRelationSceneContent'", RecyclerView.class);
    target.introCommaView = Utils.findRequiredViewAsType(source, R.id.aboutCommaView, "field 'introCommaView'", DoubleCommaTextView.class);
    target.videoLineCommaView = Utils.findRequiredViewAsType(source, R.id.videoLineCommaView, "field 'videoLineCommaView'", DoubleCommaTextView.class);
    target.reviewCommaView = Utils.findRequiredViewAsType(source, R.id.bestReviewCommaView, "field 'reviewCommaView'", DoubleCommaTextView.class);
    target.linkedCommaView = Utils.findRequiredViewAsType(source, R.id.linkedCommaView, "field 'linkedCommaView'", DoubleCommaTextView.class);
    // These three dividers are bound as plain View, so no type cast is checked for them.
    target.lineIntro = Utils.findRequiredView(source, R.id.lineIntro, "field 'lineIntro'");
    target.lineMutilRoute = Utils.findRequiredView(source, R.id.lineMutilRoute, "field 'lineMutilRoute'");
    target.lineReview = Utils.findRequiredView(source, R.id.lineReview, "field 'lineReview'");
    target.mTvPvs = Utils.findRequiredViewAsType(source, R.id.tvPvs, "field 'mTvPvs'", TextView.class);
    target.mRlAboutTitle = Utils.findRequiredViewAsType(source, R.id.rlAboutTitleRoot, "field 'mRlAboutTitle'", RelativeLayout.class);
    target.mRlIntro = Utils.findRequiredViewAsType(source, R.id.rlIntro, "field 'mRlIntro'", RelativeLayout.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException instead of clearing
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RelativeLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later call fail at the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to these views. After this, the fragment
    // must not use these fields until a new binding sets them again.
    target.tvSceneTitle = null;
    target.tvSceneDate = null;
    target.tvSceneSummary = null;
    target.llSwitchRouterTitle = null;
    target.rvSwitchRouter = null;
    target.llGoodSceneTitle = null;
    target.ivGoodSceneImage = null;
    target.tvGoodSceneTitle = null;
    target.tvGoodSceneDate = null;
    target.tvGoodSceneFlag = null;
    target.tvGoodSceneComment = null;
    target.rlGoodSceneContent = null;
    target.llRelationSceneTitle = null;
    target.rvRelationSceneContent = null;
    target.introCommaView = null;
    target.videoLineCommaView = null;
    target.reviewCommaView = null;
    target.linkedCommaView = null;
    target.lineIntro = null;
    target.lineMutilRoute = null;
    target.lineReview = null;
    target.mTvPvs = null;
    target.mRlAboutTitle = null;
    target.mRlIntro = null;
  }
}
