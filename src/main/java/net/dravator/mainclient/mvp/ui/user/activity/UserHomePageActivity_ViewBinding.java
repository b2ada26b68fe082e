/*
 * Binds the user home page activity's layout views to the activity's fields and attaches debounced
 * click listeners to five of them, then releases all of it in unbind. The constructor looks up
 * each view by id under the given root, checks its type and stores it on the target. Four
 * clickable views (the attention button, the rank list button and the support and reward rows) all
 * call onAttentionClick with the clicked view, and the share icon calls onShareClick. Those five
 * views are also kept in this object's own fields, so that unbind can detach their listeners after
 * it has cleared the target's fields. Construction must happen on the UI thread once the layout is
 * in place, and unbind may run only once.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;

public class UserHomePageActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private UserHomePageActivity target;
    /**
     * Views that carry click listeners, held here only so unbind can remove those listeners.
     */
    private View viewLlIvSupport;
    private View viewLlReward;
    private View viewTvRankList;
    private View viewIvHomePageShare;
    private View viewRbAttention;

    @UiThread
    public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set. Otherwise every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHomePageActivity_ViewBinding(final UserHomePageActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method. It only appears in the
        // exception thrown when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.rb_user_attention_care, "field 'rbAttention' and method 'onAttentionClick'");
        // castView fails with an exception naming the field if the view found is not a TextView.
        target.rbAttention = Utils.castView(view, R.id.rb_user_attention_care, "field 'rbAttention'", TextView.class);
        viewRbAttention = view;
        // The debouncing listener drops repeat clicks that arrive before the first one has been
        // handled, so one tap yields one onAttentionClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttentionClick(v);
            }
        });
        target.ivHomePageMiddleHead = Utils.findRequiredViewAsType(source, R.id.iv_home_page_middle_head, "field 'ivHomePageMiddleHead'", RCImageView.class);
        target.ivHomePageVip = Utils.findRequiredViewAsType(source, R.id.iv_home_page_vip, "field 'ivHomePageVip'", ImageView.class);
        target.tvUserAttentionNick = Utils.findRequiredViewAsType(source, R.id.tv_user_attention_nick, "field 'tvUserAttentionNick'", TextView.class);
        target.tvAttentionDesc = Utils.findRequiredViewAsType(source, R.id.tv_attention_desc, "field 'tvAttentionDesc'", TextView.class);
        target.tvHomePageManuscriptCount = Utils.findRequiredViewAsType(source, R.id.tv_home_page_manuscript_count, "field 'tvHomePageManuscriptCount'", TextView.class);
        target.tvHomePageFansCount = Utils.findRequiredViewAsType(source, R.id.tv_home_page_fans_count, "field 'tvHomePageFansCount'", TextView.class);
        target.tvHomePagePopularityCount = Utils.findRequiredViewAsType(source, R.id.tv_home_page_popularity_count, "field 'tvHomePagePopularityCount'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_home_page, "field 'mToolbar'", Toolbar.class);
        // Bound as a plain View with no type check, so any view type with this id is accepted.
        target.topBarHead = Utils.findRequiredView(source, R.id.ll_home_page_head_nick, "field 'topBarHead'");
        target.appbarUserHomePage = Utils.findRequiredViewAsType(source, R.id.appbar_user_home_page, "field 'appbarUserHomePage'", AppBarLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvHomePageCollapsedNick = Utils.findRequiredViewAsType(source, R.id.tv_home_page_collapsed_nick, "field 'tvHomePageCollapsedNick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_home_page_share, "field 'ivHomePageShare' and method 'onShareClick'");
        target.ivHomePageShare = Utils.castView(view, R.id.iv_home_page_share, "field 'ivHomePageShare'", ImageView.class);
        viewIvHomePageShare = view;
        // Same debounce as the attention button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onShareClick takes no argument, so the clicked view is not passed on.
                target.onShareClick();
            }
        });
        target.tabNav = Utils.findRequiredViewAsType(source, R.id.tab_nav, "field 'tabNav'", SlidingTabLayout10.class);
        target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
        target.tv_love_support = Utils.findRequiredViewAsType(source, R.id.tv_love_support, "field 'tv_love_support'", TextView.class);
        target.iv_support = Utils.findRequiredViewAsType(source, R.id.iv_support, "field 'iv_support'", ImageView.class);
        target.tv_pay_reporter = Utils.findRequiredViewAsType(source, R.id.tv_pay_reporter, "field 'tv_pay_reporter'", TextView.class);
        target.iv_pay_reporter = Utils.findRequiredViewAsType(source, R.id.iv_pay_reporter, "field 'iv_pay_reporter'", ImageView.class);
        // The rank list button shares the attention handler. onAttentionClick must tell these
        // views apart by the id of the view it receives.
        view = Utils.findRequiredView(source, R.id.tv_rank_list, "field 'tv_rank_list' and method 'onAttentionClick'");
        target.tv_rank_list = Utils.castView(view, R.id.tv_rank_list, "field 'tv_rank_list'", Button.class);
        viewTvRankList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttentionClick(v);
            }
        });
        target.ll_pay_container = Utils.findRequiredViewAsType(source, R.id.ll_pay_container, "field 'll_pay_container'", LinearLayout.class);
        // The support row is the third view routed to onAttentionClick.
        view = Utils.findRequiredView(source, R.id.ll_iv_support, "field 'll_iv_support' and method 'onAttentionClick'");
        target.ll_iv_support = Utils.castView(view, R.id.ll_iv_support, "field 'll_iv_support'", LinearLayout.class);
        viewLlIvSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttentionClick(v);
            }
        });
        // The reward row is the fourth and last view routed to onAttentionClick.
        view = Utils.findRequiredView(source, R.id.ll_reward, "field 'll_reward' and method 'onAttentionClick'");
        target.ll_reward = Utils.castView(view, R.id.ll_reward, "field 'll_reward'", LinearLayout.class);
        viewLlReward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttentionClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is needed because the field is cleared before the target's views are
        // released.
        UserHomePageActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from holding on to views of its old layout.
        target.rbAttention = null;
        target.ivHomePageMiddleHead = null;
        target.ivHomePageVip = null;
        target.tvUserAttentionNick = null;
        target.tvAttentionDesc = null;
        target.tvHomePageManuscriptCount = null;
        target.tvHomePageFansCount = null;
        target.tvHomePagePopularityCount = null;
        target.mToolbar = null;
        target.topBarHead = null;
        target.appbarUserHomePage = null;
        target.ivBack = null;
        target.tvHomePageCollapsedNick = null;
        target.ivHomePageShare = null;
        target.tabNav = null;
        target.vpContainer = null;
        target.tv_love_support = null;
        target.iv_support = null;
        target.tv_pay_reporter = null;
        target.iv_pay_reporter = null;
        target.tv_rank_list = null;
        target.ll_pay_container = null;
        target.ll_iv_support = null;
        target.ll_reward = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture the target, so a view left attached would keep the activity reachable.
        viewRbAttention.setOnClickListener(null);
        viewRbAttention = null;
        viewIvHomePageShare.setOnClickListener(null);
        viewIvHomePageShare = null;
        viewTvRankList.setOnClickListener(null);
        viewTvRankList = null;
        viewLlIvSupport.setOnClickListener(null);
        viewLlIvSupport = null;
        viewLlReward.setOnClickListener(null);
        viewLlReward = null;
    }
}
