/*
 * Binds the views of the account detail screen into fields of AccountDetailActivity and sends taps
 * on the share and bell icons to its onShareClick and onPushBellClick handlers. The constructor
 * looks up every view by id under one root view. It stores two of those views itself so that
 * unbind can later detach their click listeners. unbind must run at most once per binding, after
 * which every bound field on the activity is null.
 */
package net.dravator.mainclient.mvp.ui.attention.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.dravator.mainclient.R;

/**
 * Each instance is tied to one activity instance through target, which stays set until unbind
 * clears it.
 */
public class AccountDetailActivity_ViewBinding implements Unbinder {
    private AccountDetailActivity target;
    /**
     * The raw share view is kept here, apart from the activity field, so unbind can remove its
     * listener even after the activity's field has been nulled.
     */
    private View viewIvShareSolid;
    private View viewIvBells;

    @UiThread
    public AccountDetailActivity_ViewBinding(AccountDetailActivity accountDetailActivity) {
        // The decor view is used as the root, so the lookups below search the activity's whole
        // window.
        this(accountDetailActivity, accountDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View view) {
        this.target = target;
        target.mIvBack = Utils.findRequiredViewAsType(view, R.id.iv_back_solid, "field 'mIvBack'", ImageView.class);
        // The view is fetched untyped first because it is used twice: it is cast into the activity
        // field and it gets a click listener. If no view with this id exists, findRequiredView
        // throws, and the message names both the field and the method.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_share_solid, "field 'iv_share_solid' and method 'onShareClick'");
        target.iv_share_solid = Utils.castView(findRequiredView, R.id.iv_share_solid, "field 'iv_share_solid'", ImageView.class);
        this.viewIvShareSolid = findRequiredView;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not run
        // onShareClick twice in a row.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onShareClick();
            }
        });
        // The bell icon is bound the same way as share: it is stored in a field and wired to
        // onPushBellClick.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_bells, "field 'iv_bells' and method 'onPushBellClick'");
        target.iv_bells = Utils.castView(findRequiredView2, R.id.iv_bells, "field 'iv_bells'", ImageView.class);
        this.viewIvBells = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onPushBellClick();
            }
        });
        // The remaining views are only assigned to fields and get no listeners. Several ids differ
        // from their field names, for example tv_attention_desc goes into tv_desc, so renaming an
        // id in the layout means changing the id here, not the field.
        target.tv_desc = Utils.findRequiredViewAsType(view, R.id.tv_attention_desc, "field 'tv_desc'", TextView.class);
        target.tv_follers = Utils.findRequiredViewAsType(view, R.id.tv_follers, "field 'tv_follers'", TextView.class);
        target.tv_account_name = Utils.findRequiredViewAsType(view, R.id.tv_user_attention_nick, "field 'tv_account_name'", TextView.class);
        target.tvHomePageCollapsedNick = Utils.findRequiredViewAsType(view, R.id.tv_home_page_collapsed_nick, "field 'tvHomePageCollapsedNick'", TextView.class);
        target.iv_account_logo = Utils.findRequiredViewAsType(view, R.id.iv_home_page_middle_head, "field 'iv_account_logo'", ImageView.class);
        target.btnOrder = Utils.findRequiredViewAsType(view, R.id.btnOrder, "field 'btnOrder'", ImageView.class);
        target.mAppBar = Utils.findRequiredViewAsType(view, R.id.appbar_user_home_page, "field 'mAppBar'", AppBarLayout.class);
        target.mRlBarContent = Utils.findRequiredViewAsType(view, R.id.rlBarRealContent, "field 'mRlBarContent'", RelativeLayout.class);
        target.xhhao = Utils.findRequiredViewAsType(view, R.id.xhhao, "field 'xhhao'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountDetailActivity accountDetailActivity = this.target;
        // A null target means unbind already ran, so a second call fails fast instead of doing
        // nothing.
        if (accountDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        accountDetailActivity.mIvBack = null;
        accountDetailActivity.iv_share_solid = null;
        accountDetailActivity.iv_bells = null;
        accountDetailActivity.tv_desc = null;
        accountDetailActivity.tv_follers = null;
        accountDetailActivity.tv_account_name = null;
        accountDetailActivity.tvHomePageCollapsedNick = null;
        accountDetailActivity.iv_account_logo = null;
        accountDetailActivity.btnOrder = null;
        accountDetailActivity.mAppBar = null;
        accountDetailActivity.mRlBarContent = null;
        accountDetailActivity.xhhao = null;
        // Clearing the listeners drops the anonymous listeners, which hold a reference to the
        // activity, from views that may outlive it.
        this.viewIvShareSolid.setOnClickListener(null);
        this.viewIvShareSolid = null;
        this.viewIvBells.setOnClickListener(null);
        this.viewIvBells = null;
    }
}
