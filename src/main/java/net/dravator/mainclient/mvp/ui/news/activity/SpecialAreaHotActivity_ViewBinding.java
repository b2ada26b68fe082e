/*
 * Connects five views of the hot-topics activity layout to its fields and later clears them. Every
 * id is resolved under a single source view, and the back button, tab row and pager are cast to
 * their widget types. unbind releases the references and may run only once.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.dravator.mainclient.R;

public class SpecialAreaHotActivity_ViewBinding implements Unbinder {
    private SpecialAreaHotActivity target;


    @UiThread
    public SpecialAreaHotActivity_ViewBinding(SpecialAreaHotActivity target) {
        // The decor view is the search root, so each id only has to exist somewhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecialAreaHotActivity_ViewBinding(SpecialAreaHotActivity target, View source) {
        this.target = target;
        
        target.layout_header = Utils.findRequiredView(source, R.id.layout_header, "field 'layout_header'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ivBack'", ImageButton.class);
        // fl_content is the hot-topics root as a plain View; getEmptyLoad anchors the empty view
        // to it.
        target.fl_content = Utils.findRequiredView(source, R.id.layout_root_today_hot, "field 'fl_content'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialAreaHotActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.layout_header = null;
        target.ivBack = null;
        target.fl_content = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
