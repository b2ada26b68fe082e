/*
 * Binds views from an activity's layout to its fields and wires their click handlers through
 * Butter Knife's Unbinder contract. The constructor looks up each view by resource id under a root
 * view, which defaults to the window's decor view, and stores it in the matching field on the
 * target. Five clickable views get debouncing listeners that call back into the activity, and the
 * binding keeps its own references to those five. unbind() undoes all of this: it clears the
 * target's fields, detaches the listeners and drops its references. It may be called only once per
 * binding.
 */
package net.dravator.mainclient.mvp.ui.attention.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class AttentionCenterOldActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the bindings as cleared.
     */
    private AttentionCenterOldActivity target;
    /**
     * These five fields keep the clickable views so that unbind can still remove their listeners
     * after the target's fields are nulled.
     */
    private View locateParentView;
    private View accountOneView;
    private View accountTwoView;
    private View accountThreeView;
    private View accountFourView;

    @UiThread
    public AttentionCenterOldActivity_ViewBinding(AttentionCenterOldActivity activity) {
        // The decor view is the root, so any view in the activity's window can be found; the
        // content view must already be set, or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AttentionCenterOldActivity_ViewBinding(final AttentionCenterOldActivity t, View source) {
        this.target = t;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted description goes into that error message.
        t.lvcitypro = Utils.findRequiredViewAsType(source, R.id.lvcitypro, "field 'lvcitypro'", RecyclerView.class);
        t.lvcitychild = Utils.findRequiredViewAsType(source, R.id.lvcitychild, "field 'lvcitychild'", RecyclerView.class);
        t.llcitylayout = Utils.findRequiredViewAsType(source, R.id.llcitylayout, "field 'llcitylayout'", LinearLayout.class);
        t.llprolayout = Utils.findRequiredViewAsType(source, R.id.llprolayout, "field 'llprolayout'", RelativeLayout.class);
        // findRequiredView returns a plain View, so rlLocateParent is bound without a cast and
        // doubles as the click target.
        View view = Utils.findRequiredView(source, R.id.rlLocateParent, "field 'rlLocateParent' and method 'onLocateClick'");
        t.rlLocateParent = view;
        this.locateParentView = view;
        // The listener captures the final parameter t, so it keeps the activity reachable until
        // unbind detaches it; Butter Knife's DebouncingOnClickListener filters rapid repeat clicks
        // before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                t.onLocateClick(v);
            }
        });
        t.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
        t.llSearchAreaMain = Utils.findRequiredViewAsType(source, R.id.llSearchAreaMain, "field 'llSearchAreaMain'", LinearLayout.class);
        t.llAreaMain = Utils.findRequiredViewAsType(source, R.id.llAreaMain, "field 'llAreaMain'", LinearLayout.class);
        t.ivAreaAccountOneHead = Utils.findRequiredViewAsType(source, R.id.ivAreaAccountOneHead, "field 'ivAreaAccountOneHead'", ImageView.class);
        t.ivAreaAccountTwoHead = Utils.findRequiredViewAsType(source, R.id.ivAreaAccountTwoHead, "field 'ivAreaAccountTwoHead'", ImageView.class);
        t.ivAreaAccountThreeHead = Utils.findRequiredViewAsType(source, R.id.ivAreaAccountThreeHead, "field 'ivAreaAccountThreeHead'", ImageView.class);
        t.ivAreaAccountFourHead = Utils.findRequiredViewAsType(source, R.id.ivAreaAccountFourHead, "field 'ivAreaAccountFourHead'", ImageView.class);
        t.tvAreaAccountOneName = Utils.findRequiredViewAsType(source, R.id.tvAreaAccountOneName, "field 'tvAreaAccountOneName'", TextView.class);
        t.tvAreaAccountTwoName = Utils.findRequiredViewAsType(source, R.id.tvAreaAccountTwoName, "field 'tvAreaAccountTwoName'", TextView.class);
        t.tvAreaAccountThreeName = Utils.findRequiredViewAsType(source, R.id.tvAreaAccountThreeName, "field 'tvAreaAccountThreeName'", TextView.class);
        t.tvAreaAccountFourName = Utils.findRequiredViewAsType(source, R.id.tvAreaAccountFourName, "field 'tvAreaAccountFourName'", TextView.class);
        // All four account rows route to the same onAccountClick, which receives the clicked view
        // v and can use it to tell the rows apart.
        view = Utils.findRequiredView(source, R.id.llAccountOne, "field 'llAccountOne' and method 'onAccountClick'");
        t.llAccountOne = view;
        this.accountOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                t.onAccountClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAccountTwo, "field 'llAccountTwo' and method 'onAccountClick'");
        t.llAccountTwo = view;
        this.accountTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                t.onAccountClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAccountThree, "field 'llAccountThree' and method 'onAccountClick'");
        t.llAccountThree = view;
        this.accountThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                t.onAccountClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAccountFour, "field 'llAccountFour' and method 'onAccountClick'");
        t.llAccountFour = view;
        this.accountFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                t.onAccountClick(v);
            }
        });
        // A plain field binding with no listener, so nothing needs detaching for it in unbind.
        t.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionCenterOldActivity t = this.target;
        // A second unbind, or one after clearing, fails here instead of silently touching nulled
        // state.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before its fields, so a repeat call hits the guard
        // above.
        this.target = null;

        t.lvcitypro = null;
        t.lvcitychild = null;
        t.llcitylayout = null;
        t.llprolayout = null;
        t.rlLocateParent = null;
        t.tvCityName = null;
        t.llSearchAreaMain = null;
        t.llAreaMain = null;
        t.ivAreaAccountOneHead = null;
        t.ivAreaAccountTwoHead = null;
        t.ivAreaAccountThreeHead = null;
        t.ivAreaAccountFourHead = null;
        t.tvAreaAccountOneName = null;
        t.tvAreaAccountTwoName = null;
        t.tvAreaAccountThreeName = null;
        t.tvAreaAccountFourName = null;
        t.llAccountOne = null;
        t.llAccountTwo = null;
        t.llAccountThree = null;
        t.llAccountFour = null;
        t.etSearch = null;

        // Listeners are removed through the binding's own view references, because the target's
        // fields are already null; removing them drops the anonymous listeners and with them their
        // hold on the activity.
        locateParentView.setOnClickListener(null);
        locateParentView = null;
        accountOneView.setOnClickListener(null);
        accountOneView = null;
        accountTwoView.setOnClickListener(null);
        accountTwoView = null;
        accountThreeView.setOnClickListener(null);
        accountThreeView = null;
        accountFourView.setOnClickListener(null);
        accountFourView = null;
    }
}
