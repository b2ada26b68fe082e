/*
 * Wires the views of a YouthChannelFragment layout into its fields and routes five of them to its
 * onClick. The constructor looks up each required view by id in the source root, casts it and
 * stores it on the fragment; for the five clickable views it also keeps the raw view and attaches
 * a debouncing listener that forwards the clicked view to target.onClick. unbind reverses this
 * only once: it nulls the fragment's fields, then detaches each listener and drops the kept views.
 */
package net.dravator.mainclient.mvp.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.dravator.mainclient.R;
import com.flyco.tablayout.SlidingTabLayout;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class YouthChannelFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null so that a second unbind can be detected.
     */
    private YouthChannelFragment target;

    /**
     * Raw references to the clickable views, kept so unbind can remove their listeners after the
     * fragment's own fields are cleared.
     */
    private View ibtnMoreAttentionView;
    private View rl_youth_top_containerView;
    private View ivShareView;
    private View llCommentView;
    private View llSupportView;

    @UiThread
    public YouthChannelFragment_ViewBinding(YouthChannelFragment target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the id is missing or the
        // view has the wrong type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mTabTVNavigation = Utils.findRequiredViewAsType(source, R.id.tabTVNavigation, "field 'mTabTVNavigation'", SlidingTabLayout.class);
        View view;
        // For click targets the view is looked up first and cast separately, so the same reference
        // can take the listener; the description names both the field and the method for the
        // missing-view error.
        view = Utils.findRequiredView(source, R.id.ibtnMoreAttention, "field 'ibtnMoreAttention' and method 'onClick'");
        target.ibtnMoreAttention = Utils.castView(view, R.id.ibtnMoreAttention, "field 'ibtnMoreAttention'", ImageView.class);
        ibtnMoreAttentionView = view;
        // The listener captures the constructor's target parameter, so clicks still reach the
        // fragment after this.target is cleared; unbind removes the listener to stop that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", UITabViewPager.class);
        target.iv_big_picture = Utils.findRequiredViewAsType(source, R.id.iv_big_picture, "field 'iv_big_picture'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_card_create_time = Utils.findRequiredViewAsType(source, R.id.tv_card_create_time, "field 'tv_card_create_time'", TextView.class);
        target.iv_support = Utils.findRequiredViewAsType(source, R.id.iv_support, "field 'iv_support'", ImageView.class);
        target.tv_support_count = Utils.findRequiredViewAsType(source, R.id.tv_support_count, "field 'tv_support_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_support, "field 'll_support' and method 'onClick'");
        target.ll_support = Utils.castView(view, R.id.ll_support, "field 'll_support'", LinearLayout.class);
        llSupportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
        target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        llCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The top card container is also a click target, which opens the headline item in the
        // fragment's onClick.
        view = Utils.findRequiredView(source, R.id.rl_youth_top_container, "field 'rl_youth_top_container' and method 'onClick'");
        target.rl_youth_top_container = Utils.castView(view, R.id.rl_youth_top_container, "field 'rl_youth_top_container'", RelativeLayout.class);
        rl_youth_top_containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YouthChannelFragment target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, refreshLayout is null, which the fragment's onFinishRefresh checks before
        // use.
        target.refreshLayout = null;
        target.mTabTVNavigation = null;
        target.ibtnMoreAttention = null;
        target.viewPager = null;
        target.iv_big_picture = null;
        target.tv_title = null;
        target.tv_card_create_time = null;
        target.iv_support = null;
        target.tv_support_count = null;
        target.ll_support = null;
        target.ll_comment = null;
        target.iv_comment = null;
        target.tv_comment_count = null;
        target.iv_share = null;
        target.rl_youth_top_container = null;

        // Listeners are removed through the kept references, since the fragment's fields for these
        // views are already null here.
        ibtnMoreAttentionView.setOnClickListener(null);
        ibtnMoreAttentionView = null;
        rl_youth_top_containerView.setOnClickListener(null);
        rl_youth_top_containerView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        llSupportView.setOnClickListener(null);
        llSupportView = null;
    }
}
