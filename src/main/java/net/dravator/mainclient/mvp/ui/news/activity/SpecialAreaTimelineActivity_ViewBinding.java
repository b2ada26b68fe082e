/*
 * Connects the special-area timeline screen's views to fields on its activity, and later clears
 * those fields. The constructor looks up each view by resource id under a root view and stores it
 * in the matching field. It uses ButterKnife's required lookups, which verify that the view exists
 * and, where a class is given, that it has that type. unbind nulls the same fields along with the
 * stored activity, so each binding can be cleared only once.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.news.widget.SpecialAreaTimelineTabIndicator;
import net.dravator.mainclient.mvp.ui.widget.ExpandableText;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class SpecialAreaTimelineActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private SpecialAreaTimelineActivity target;

    @UiThread
    public SpecialAreaTimelineActivity_ViewBinding(SpecialAreaTimelineActivity target) {
        // Searches from the window's decor view, so the activity's content layout must already be
        // set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialAreaTimelineActivity_ViewBinding(SpecialAreaTimelineActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the id is absent under source or the view is not
        // the given class; the quoted text names the field in that error.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_special_area_timeline, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // These fields need only a plain View, so no type check is done.
        target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        target.viewToolbarBg = Utils.findRequiredView(source, R.id.view_toolbar_bg, "field 'viewToolbarBg'");
        target.layoutTabContainer = Utils.findRequiredView(source, R.id.layout_tab_container, "field 'layoutTabContainer'");
        target.viewHeaderTopSpace = Utils.findRequiredView(source, R.id.view_header_top_space, "field 'viewHeaderTopSpace'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ivBack'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", RCImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SpecialAreaTimelineTabIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", UITabViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialAreaTimelineActivity target = this.target;
        // Reading and clearing target first makes any later unbind throw instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference set in the constructor; a field added there must also be
        // cleared here.
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.layoutContent = null;
        target.viewStatus = null;
        target.viewToolbarBg = null;
        target.layoutTabContainer = null;
        target.viewHeaderTopSpace = null;
        target.ivBack = null;
        target.ivShare = null;
        target.tvTitle = null;
        target.ivHeadBg = null;
        target.tvContent = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
