/*
 * Hosts a single AttentionCenterFragment in rl_root and picks its mode from the launch bundle.
 * initBundle decides whether the politics channel was requested, and initData then passes that
 * flag to the fragment's factory, so the flag must be set before initData runs.
 */
package net.dravator.mainclient.mvp.ui.attention.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.xinhuasdk.base.activity.HBaseActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.ui.attention.fragment.AttentionCenterFragment;
import net.dravator.mainclient.mvp.ui.vip_enum.ChannelEnums;

@Route(path = "/account/attentionCenter")
public class AttentionCenterActivity extends HBaseActivity {
    public static final String ACCOUNT_SUBSCRIBE_LAUNCH_KEY = "launchPageName";
    boolean mIsPoliitics;
    String mLaunchName;

    @Override
    public int getContentView() {
        return R.layout.activity_attention_center;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        String string;
        // With no bundle, mLaunchName stays null and the type falls back to an empty string.
        if (bundle != null) {
            string = bundle.getString("SubscribeType");
            this.mLaunchName = bundle.getString(ACCOUNT_SUBSCRIBE_LAUNCH_KEY);
        } else {
            string = "";
        }
        // The null check covers a bundle that lacks SubscribeType, since getString then returns
        // null. The flag is true only when the value equals the Politics channel id, and false for
        // any other id or a missing one.
        this.mIsPoliitics = string != null && ChannelEnums.ChannelCategory.Politics.getChannelId().equals(string);
        return super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // A fragment already present under this tag, for example after the activity is recreated,
        // is reused, so only one copy is ever added.
        this.mFragment = findFragment(AttentionCenterFragment.class.getName());
        if (this.mFragment == null) {
            addFragment(R.id.rl_root, AttentionCenterFragment.newInstance(this.mIsPoliitics), AttentionCenterFragment.class.getName());
        }
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}
