/*
 * ButterKnife binding for MainPageFragment. It looks up the refresh layout, app bar, local header,
 * weather, tab strip, view pager and tab picker by id and assigns them to the fragment's fields.
 * Four views also get a debouncing click listener that forwards to the fragment's single onClick:
 * province change, speech mode, column manager and search. That method must therefore tell them
 * apart by view id. The four views are kept in fields so that unbind can remove their listeners
 * after it nulls every bound field.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;
import net.dravator.mainclient.mvp.ui.widget.tabpick.TabPickerView;

public class MainPageFragment_ViewBinding implements Unbinder {
  private MainPageFragment target;

  /**
   * Kept only for unbind, which removes its click listener; the three view fields below serve the
   * same purpose.
   */
  private View viewChangeProvince;

  private View viewSpeechMode;

  private View viewMgrAdd;

  private View viewHomeSearch;

  @UiThread
  public MainPageFragment_ViewBinding(final MainPageFragment target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener, holding it across the lookup, the cast and
    // the listener setup.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout_main, "field 'appBarLayout'", AppBarLayout.class);
    target.llSearchMain = Utils.findRequiredViewAsType(source, R.id.searchMain, "field 'llSearchMain'", RelativeLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
    // main_page_top_bg and view_local_header_mask are bound as plain View, so any view type in the
    // layout is accepted for them.
    target.main_page_top_bg = Utils.findRequiredView(source, R.id.main_page_top_bg, "field 'main_page_top_bg'");
    target.iv_local_header_bg = Utils.findRequiredViewAsType(source, R.id.iv_local_header_bg, "field 'iv_local_header_bg'", ImageView.class);
    target.view_local_header_mask = Utils.findRequiredView(source, R.id.view_local_header_mask, "field 'view_local_header_mask'");
    target.layout_local_header = Utils.findRequiredViewAsType(source, R.id.layout_local_header, "field 'layout_local_header'", RelativeLayout.class);
    target.layout_local_header_main = Utils.findRequiredViewAsType(source, R.id.layout_local_header_main, "field 'layout_local_header_main'", LinearLayout.class);
    target.layout_weather = Utils.findRequiredViewAsType(source, R.id.layout_weather, "field 'layout_weather'", ConstraintLayout.class);
    target.tv_weather_icon = Utils.findRequiredViewAsType(source, R.id.tv_weather_icon, "field 'tv_weather_icon'", ImageView.class);
    target.tv_weather_desc = Utils.findRequiredViewAsType(source, R.id.tv_weather_desc, "field 'tv_weather_desc'", TextView.class);
    // The description names both the field and the onClick method and is used in the exception
    // message if the id cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_local_header_change_province, "field 'tv_local_header_change_province' and method 'onClick'");
    // castView checks that the view found above is a TextView before assigning it.
    target.tv_local_header_change_province = Utils.castView(view, R.id.tv_local_header_change_province, "field 'tv_local_header_change_province'", TextView.class);
    viewChangeProvince = view;
    // DebouncingOnClickListener ignores a click that quickly follows another, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speech_mode, "field 'iv_speech_mode' and method 'onClick'");
    target.iv_speech_mode = Utils.castView(view, R.id.iv_speech_mode, "field 'iv_speech_mode'", ImageView.class);
    viewSpeechMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ic_home_xhs = Utils.findRequiredViewAsType(source, R.id.ic_home_xhs, "field 'ic_home_xhs'", ImageView.class);
    target.mTabTVNavigation = Utils.findRequiredViewAsType(source, R.id.tabTVNavigation, "field 'mTabTVNavigation'", SlidingTabLayout10.class);
    // The llMgrAdd id is bound to the field llBtnColumns; the names differ, so search by id when
    // tracing this view.
    view = Utils.findRequiredView(source, R.id.llMgrAdd, "field 'llBtnColumns' and method 'onClick'");
    target.llBtnColumns = Utils.castView(view, R.id.llMgrAdd, "field 'llBtnColumns'", LinearLayout.class);
    viewMgrAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id ibtnCloumns maps to the field iBtnColumns.
    target.iBtnColumns = Utils.findRequiredViewAsType(source, R.id.ibtnCloumns, "field 'iBtnColumns'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", UITabViewPager.class);
    target.mViewTabPicker = Utils.findRequiredViewAsType(source, R.id.view_tab_picker, "field 'mViewTabPicker'", TabPickerView.class);
    // Last of the four clickable views; each one passes the clicked View to the same
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_home_search, "field 'iv_home_search' and method 'onClick'");
    target.iv_home_search = Utils.castView(view, R.id.iv_home_search, "field 'iv_home_search'", ImageView.class);
    viewHomeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_tab_bg = Utils.findRequiredViewAsType(source, R.id.layout_tab_bg, "field 'layout_tab_bg'", RelativeLayout.class);
    target.layout_local_tab = Utils.findRequiredViewAsType(source, R.id.layout_local_tab, "field 'layout_local_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.appBarLayout = null;
    target.llSearchMain = null;
    target.mCollapsingToolbarLayout = null;
    target.iv_top_bg = null;
    target.main_page_top_bg = null;
    target.iv_local_header_bg = null;
    target.view_local_header_mask = null;
    target.layout_local_header = null;
    target.layout_local_header_main = null;
    target.layout_weather = null;
    target.tv_weather_icon = null;
    target.tv_weather_desc = null;
    target.tv_local_header_change_province = null;
    target.iv_speech_mode = null;
    target.ic_home_xhs = null;
    target.mTabTVNavigation = null;
    target.llBtnColumns = null;
    target.iBtnColumns = null;
    target.viewPager = null;
    target.mViewTabPicker = null;
    target.iv_home_search = null;
    target.layout_tab_bg = null;
    target.layout_local_tab = null;

    // Listeners are removed through the stored views rather than through the fragment fields,
    // which were set to null just above; this also drops each listener's reference to the
    // fragment.
    viewChangeProvince.setOnClickListener(null);
    viewChangeProvince = null;
    viewSpeechMode.setOnClickListener(null);
    viewSpeechMode = null;
    viewMgrAdd.setOnClickListener(null);
    viewMgrAdd = null;
    viewHomeSearch.setOnClickListener(null);
    viewHomeSearch = null;
  }
}
