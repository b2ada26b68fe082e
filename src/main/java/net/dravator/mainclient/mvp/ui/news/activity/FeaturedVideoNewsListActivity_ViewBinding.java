/*
 * Connects the activity's view fields to the views in its layout by id, and routes taps on the
 * back button and the date label to its onclick method. The two-argument constructor does the
 * lookups, and unbind undoes them.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class FeaturedVideoNewsListActivity_ViewBinding implements Unbinder {
  private FeaturedVideoNewsListActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewIbBack;

  private View viewTvDate;

  @UiThread
  public FeaturedVideoNewsListActivity_ViewBinding(FeaturedVideoNewsListActivity target) {
    // Views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedVideoNewsListActivity_ViewBinding(FeaturedVideoNewsListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has the
    // wrong type, so the layout and the field declarations must match.
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.ib_back, "field 'ivBack'", ImageButton.class);
    viewIbBack = view;
    // The debouncing listener drops a tap that follows another too closely, then forwards the rest
    // to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onclick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.rv_week_data = Utils.findRequiredViewAsType(source, R.id.rv_week_data, "field 'rv_week_data'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedVideoNewsListActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBar = null;
    target.ivBack = null;
    target.ivTitle = null;
    target.tv_date = null;
    target.rv_week_data = null;
    target.fl_content = null;

    // Removing the listeners drops the reference to the activity that they captured.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
  }
}
