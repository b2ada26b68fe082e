/*
 * Assigns the back button, the search button, the tab strip and the pager of AttentionMoreActivity
 * from its layout by id. It installs no listeners, because the activity wires its own clicks in
 * initWidget. unbind nulls the four fields and may be called only once.
 */
package net.dravator.mainclient.mvp.ui.attention.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class AttentionMoreActivity_ViewBinding implements Unbinder {
    private AttentionMoreActivity target;

    @UiThread
    public AttentionMoreActivity_ViewBinding(AttentionMoreActivity attentionMoreActivity) {
        // Binding against the decor view searches the whole window for the ids.
        this(attentionMoreActivity, attentionMoreActivity.getWindow().getDecorView());
    }

    @UiThread
    public AttentionMoreActivity_ViewBinding(AttentionMoreActivity attentionMoreActivity, View view) {
        this.target = attentionMoreActivity;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change shows up when the screen opens rather than as a later
        // NullPointerException.
        attentionMoreActivity.ivPageBack = Utils.findRequiredViewAsType(view, R.id.ivBack, "field 'ivPageBack'", ImageView.class);
        attentionMoreActivity.ivAttentionSearch = Utils.findRequiredViewAsType(view, R.id.ivSearch, "field 'ivAttentionSearch'", ImageView.class);
        attentionMoreActivity.mTabAttentionNavigation = Utils.findRequiredViewAsType(view, R.id.tabAttentionNavigation, "field 'mTabAttentionNavigation'", SlidingTabLayout10.class);
        attentionMoreActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", UITabViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionMoreActivity attentionMoreActivity = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (attentionMoreActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any further unbind attempt hits the check above.
        this.target = null;
        attentionMoreActivity.ivPageBack = null;
        attentionMoreActivity.ivAttentionSearch = null;
        attentionMoreActivity.mTabAttentionNavigation = null;
        attentionMoreActivity.viewPager = null;
    }
}
