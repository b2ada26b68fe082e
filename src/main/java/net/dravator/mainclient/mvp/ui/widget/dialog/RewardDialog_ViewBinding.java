/*
 * Fills and clears the RewardDialog fields marked with @BindView, under ButterKnife's Unbinder
 * contract. The one-argument constructor looks up views in the dialog window's decor view, and the
 * two-argument one in any root it is given. Each lookup checks that the id exists and has the
 * declared type, and throws otherwise. unbind nulls every bound field and can run only once per
 * binding.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import net.dravator.mainclient.R;

public class RewardDialog_ViewBinding implements Unbinder {
    private RewardDialog target;

    @UiThread
    public RewardDialog_ViewBinding(RewardDialog target) {
        // The dialog's content must already be set, or the ids are not found in the decor view and
        // the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardDialog_ViewBinding(RewardDialog target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when an id is missing or
        // its view has a different type.
        target.ivHomePageMiddleHead = Utils.findRequiredViewAsType(source, R.id.iv_home_page_middle_head, "field 'ivHomePageMiddleHead'", RCImageView.class);
        target.flHeadViewRoot = Utils.findRequiredViewAsType(source, R.id.fl_head_view_root, "field 'flHeadViewRoot'", RelativeLayout.class);
        target.tvUserAttentionNick = Utils.findRequiredViewAsType(source, R.id.tv_user_attention_nick, "field 'tvUserAttentionNick'", TextView.class);
        target.tvAttentionDesc = Utils.findRequiredViewAsType(source, R.id.tv_attention_desc, "field 'tvAttentionDesc'", TextView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.tvFraction20 = Utils.findRequiredViewAsType(source, R.id.tv_fraction_20, "field 'tvFraction20'", TextView.class);
        target.tvFraction50 = Utils.findRequiredViewAsType(source, R.id.tv_fraction_50, "field 'tvFraction50'", TextView.class);
        target.tvFraction100 = Utils.findRequiredViewAsType(source, R.id.tv_fraction_100, "field 'tvFraction100'", TextView.class);
        target.llFractionContainer = Utils.findRequiredViewAsType(source, R.id.ll_fraction_container, "field 'llFractionContainer'", LinearLayout.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardDialog target = this.target;
        // A second call finds target already null and throws, so each binding is unbound at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means this binding no longer references the dialog, even if a
        // later line fails.
        this.target = null;

        // After this, any RewardDialog code that reads these fields gets null.
        target.ivHomePageMiddleHead = null;
        target.flHeadViewRoot = null;
        target.tvUserAttentionNick = null;
        target.tvAttentionDesc = null;
        target.rlRoot = null;
        target.tvFraction20 = null;
        target.tvFraction50 = null;
        target.tvFraction100 = null;
        target.llFractionContainer = null;
        target.tvReward = null;
        target.tvCancel = null;
    }
}
