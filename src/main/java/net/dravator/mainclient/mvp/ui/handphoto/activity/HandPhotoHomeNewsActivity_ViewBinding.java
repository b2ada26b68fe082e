/*
 * Binds the activity's fourteen annotated view fields to views found by id, and clears them again.
 * Each constructor resolves every view from the source view in one pass, failing if a view is
 * missing or of the wrong type. unbind nulls every field and allows only one call. The activity's
 * code depends on these fields being set before initWidget runs.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;

public class HandPhotoHomeNewsActivity_ViewBinding implements Unbinder {
    private HandPhotoHomeNewsActivity target;

    /**
     * Uses the window's decor view as the source, so every id is searched in the whole activity
     * layout.
     */
    @UiThread
    public HandPhotoHomeNewsActivity_ViewBinding(HandPhotoHomeNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The quoted field names are used only in the error raised when an id is missing or its view
     * has another type.
     */
    @UiThread
    public HandPhotoHomeNewsActivity_ViewBinding(HandPhotoHomeNewsActivity target, View source) {
        this.target = target;

        // Each lookup must succeed; a missing id or a type mismatch fails the binding instead of
        // leaving a null field.
        target.ivHomePageHead = Utils.findRequiredViewAsType(source, R.id.iv_home_page_head, "field 'ivHomePageHead'", RCImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvHandphoto = Utils.findRequiredViewAsType(source, R.id.tv_handphoto, "field 'tvHandphoto'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.toolbarHomePage = Utils.findRequiredViewAsType(source, R.id.toolbar_home_page, "field 'toolbarHomePage'", Toolbar.class);
        target.appbarUserHomePage = Utils.findRequiredViewAsType(source, R.id.appbar_user_home_page, "field 'appbarUserHomePage'", AppBarLayout.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabTVNavigation, "field 'slidingTabLayout'", SlidingTabLayout10.class);
        target.rl_login_container = Utils.findRequiredViewAsType(source, R.id.rl_login_container, "field 'rl_login_container'", RelativeLayout.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.rl_rule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rl_rule'", RelativeLayout.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.et_handphoto_home_search = Utils.findRequiredViewAsType(source, R.id.et_handphoto_home_search, "field 'et_handphoto_home_search'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HandPhotoHomeNewsActivity target = this.target;
        // A second unbind throws, because target is cleared after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding holds no reference to the activity
        // afterwards.
        this.target = null;

        target.ivHomePageHead = null;
        target.ivBack = null;
        target.tvHandphoto = null;
        target.ivStatus = null;
        target.toolbarHomePage = null;
        target.appbarUserHomePage = null;
        target.ivTitle = null;
        target.viewPager = null;
        target.slidingTabLayout = null;
        target.rl_login_container = null;
        target.tv_login = null;
        target.rl_rule = null;
        target.iv_share = null;
        target.et_handphoto_home_search = null;
    }
}
