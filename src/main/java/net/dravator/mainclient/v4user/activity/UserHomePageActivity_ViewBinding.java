/*
 * Connects UserHomePageActivity's annotated fields to views found in a source view and routes
 * three clicks to its handlers. The constructor looks up each view by id and casts it to the
 * field's type. The two follow buttons call onAttentionClick and the share icon calls
 * onShareClick, each through a DebouncingOnClickListener. The three clickable views are also kept
 * here, so unbind can detach their listeners after nulling every field on the target.
 */
package net.dravator.mainclient.v4user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.widget.RoundButton;
import net.dravator.mainclient.widget.text.FontTextView;

public class UserHomePageActivity_ViewBinding<T extends UserHomePageActivity> implements Unbinder {
    /**
     * Null after unbind; that is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Attention-care button, kept only so unbind can clear its click listener.
     */
    private View view2131689928;

    /**
     * Share icon, kept for the same reason.
     */
    private View view2131689941;

    /**
     * Collapsed-toolbar follow button, kept for the same reason.
     */
    private View view2131689940;

    @UiThread
    public UserHomePageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the given field and method, when the id is missing, so
        // the layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.rb_user_attention_care, "field 'rbAttention' and method 'onAttentionClick'");
        target.rbAttention = Utils.castView(view, R.id.rb_user_attention_care, "field 'rbAttention'", RoundButton.class);
        view2131689928 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap does not start two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttentionClick();
            }
        });
        target.ivHomePageHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_home_page_head_bg, "field 'ivHomePageHeadBg'", SimpleDraweeView.class);
        target.ivHomePageMiddleHead = Utils.findRequiredViewAsType(source, R.id.iv_home_page_middle_head, "field 'ivHomePageMiddleHead'", SimpleDraweeView.class);
        target.ivHomePageVip = Utils.findRequiredViewAsType(source, R.id.iv_home_page_vip, "field 'ivHomePageVip'", ImageView.class);
        target.tvUserAttentionNick = Utils.findRequiredViewAsType(source, R.id.tv_user_attention_nick, "field 'tvUserAttentionNick'", FontTextView.class);
        target.tvAttentionDesc = Utils.findRequiredViewAsType(source, R.id.tv_attention_desc, "field 'tvAttentionDesc'", FontTextView.class);
        target.tvHomePageManuscriptCount = Utils.findRequiredViewAsType(source, R.id.tv_home_page_manuscript_count, "field 'tvHomePageManuscriptCount'", FontTextView.class);
        target.tvHomePageAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_home_page_attention_count, "field 'tvHomePageAttentionCount'", FontTextView.class);
        target.tvHomePageFansCount = Utils.findRequiredViewAsType(source, R.id.tv_home_page_fans_count, "field 'tvHomePageFansCount'", FontTextView.class);
        target.appbarUserHomePage = Utils.findRequiredViewAsType(source, R.id.appbar_user_home_page, "field 'appbarUserHomePage'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_home_page_share, "field 'ivHomePageShare' and method 'onShareClick'");
        // castView checks the found view against ImageView and fails with the field text if the
        // type does not match.
        target.ivHomePageShare = Utils.castView(view, R.id.iv_home_page_share, "field 'ivHomePageShare'", ImageView.class);
        view2131689941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        target.titleHint = Utils.findRequiredViewAsType(source, R.id.report_title_hint, "field 'titleHint'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_home_page, "field 'mToolbar'", Toolbar.class);
        target.ivHomePageCollapsedHead = Utils.findRequiredViewAsType(source, R.id.iv_home_page_collapsed_head, "field 'ivHomePageCollapsedHead'", SimpleDraweeView.class);
        target.tvHomePageCollapsedNick = Utils.findRequiredViewAsType(source, R.id.tv_home_page_collapsed_nick, "field 'tvHomePageCollapsedNick'", FontTextView.class);
        target.mLlToolBar = Utils.findRequiredViewAsType(source, R.id.ll_home_page_toolbar, "field 'mLlToolBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_user_page_collapsed_attention, "field 'mRbtnCollapsedAttention' and method 'onAttentionClick'");
        target.mRbtnCollapsedAttention = Utils.castView(view, R.id.rb_user_page_collapsed_attention, "field 'mRbtnCollapsedAttention'", RoundButton.class);
        view2131689940 = view;
        // Same handler as the header button, so both follow buttons behave the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttentionClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rbAttention = null;
        target.ivHomePageHeadBg = null;
        target.ivHomePageMiddleHead = null;
        target.ivHomePageVip = null;
        target.tvUserAttentionNick = null;
        target.tvAttentionDesc = null;
        target.tvHomePageManuscriptCount = null;
        target.tvHomePageAttentionCount = null;
        target.tvHomePageFansCount = null;
        target.appbarUserHomePage = null;
        target.ivHomePageShare = null;
        target.titleHint = null;
        target.mToolbar = null;
        target.ivHomePageCollapsedHead = null;
        target.tvHomePageCollapsedNick = null;
        target.mLlToolBar = null;
        target.mRbtnCollapsedAttention = null;

        // Listeners are detached through the views kept in this object, because the target's
        // fields were already cleared above.
        view2131689928.setOnClickListener(null);
        view2131689928 = null;
        view2131689941.setOnClickListener(null);
        view2131689941 = null;
        view2131689940.setOnClickListener(null);
        view2131689940 = null;

        // Clearing target last marks this binding as used up.
        this.target = null;
    }
}
