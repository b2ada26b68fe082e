/*
 * Connects HandPhotoFragment's view fields to the views under a given root by id, and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which throws when a view is
 * missing or has the wrong type, so every bound field is non-null after construction. unbind nulls
 * the same fields and drops the target; a second call throws IllegalStateException, so each
 * binding can be cleared only once.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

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
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class HandPhotoFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks this binding as cleared.
     */
    private HandPhotoFragment target;

    @UiThread
    public HandPhotoFragment_ViewBinding(HandPhotoFragment target, View source) {
        this.target = target;

        target.ivHomePageHead = Utils.findRequiredViewAsType(source, R.id.iv_home_page_head, "field 'ivHomePageHead'", RCImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvHandphoto = Utils.findRequiredViewAsType(source, R.id.tv_handphoto, "field 'tvHandphoto'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.toolbarHomePage = Utils.findRequiredViewAsType(source, R.id.toolbar_home_page, "field 'toolbarHomePage'", Toolbar.class);
        target.appbarUserHomePage = Utils.findRequiredViewAsType(source, R.id.appbar_user_home_page, "field 'appbarUserHomePage'", AppBarLayout.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.rcRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_handphotobutton_container, "field 'rcRelativeLayout'", RCRelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", UITabViewPager.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabTVNavigation, "field 'slidingTabLayout'", SlidingTabLayout10.class);
        target.rl_login_container = Utils.findRequiredViewAsType(source, R.id.rl_login_container, "field 'rl_login_container'", RelativeLayout.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.rl_rule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rl_rule'", RelativeLayout.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.et_handphoto_home_search = Utils.findRequiredViewAsType(source, R.id.et_handphoto_home_search, "field 'et_handphoto_home_search'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call through so the fields are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        HandPhotoFragment target = this.target;
        // A null target means unbind already ran, so a repeat call fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the fragment's view fields are null; OnLoginSubscribe checks
        // ivHomePageHead for null so it skips updates once this has run.
        target.ivHomePageHead = null;
        target.ivBack = null;
        target.tvHandphoto = null;
        target.ivStatus = null;
        target.toolbarHomePage = null;
        target.appbarUserHomePage = null;
        target.ivTitle = null;
        target.rcRelativeLayout = null;
        target.viewPager = null;
        target.slidingTabLayout = null;
        target.rl_login_container = null;
        target.tv_login = null;
        target.rl_rule = null;
        target.iv_share = null;
        target.et_handphoto_home_search = null;
    }
}
