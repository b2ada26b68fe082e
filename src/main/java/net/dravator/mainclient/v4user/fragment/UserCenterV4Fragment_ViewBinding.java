/*
 * Connects UserCenterV4Fragment's fields to the views under a given layout root and routes taps on
 * seven of those views to the fragment's onClick; unbind undoes both. The constructor must run
 * after the layout is inflated, because every lookup is required and fails when its id is missing
 * or has another type. After unbind, all fourteen bound fields are null and the seven clickable
 * views have no listener.
 */
package net.dravator.mainclient.v4user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.dravator.mainclient.R;
import net.dravator.mainclient.v4video.widget.refresh_recyclerview.RefreshRecyclerView;
import net.dravator.mainclient.widget.text.FontTextView;

public class UserCenterV4Fragment_ViewBinding<T extends UserCenterV4Fragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind. Its null value is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Each of these view fields holds one clickable view so unbind can remove the listener given
     * to it, since the fragment's own fields are nulled first.
     */
    private View view2131690259;

    private View view2131690261;

    private View view2131690263;

    private View view2131690264;

    private View view2131690265;

    private View view2131690266;

    private View view2131690269;

    @UiThread
    public UserCenterV4Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Fails if the id is absent or the view is not a SimpleDraweeView, so layout and field
        // types must stay in step.
        target.mIvUserHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_user_big_head, "field 'mIvUserHeadBg'", SimpleDraweeView.class);
        View view;
        // For each clickable view: look it up once, cast it into the fragment field, keep it for
        // unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.iv_user_small_head, "field 'mIvUserHead' and method 'onClick'");
        target.mIvUserHead = Utils.castView(view, R.id.iv_user_small_head, "field 'mIvUserHead'", SimpleDraweeView.class);
        view2131690259 = view;
        // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the
        // main thread, so a fast double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same target.onClick, which tells the views apart by
                // id.
                target.onClick(p0);
            }
        });
        target.mIvReportV = Utils.findRequiredViewAsType(source, R.id.iv_user_vip, "field 'mIvReportV'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_nick, "field 'mTvNickName' and method 'onClick'");
        target.mTvNickName = Utils.castView(view, R.id.tv_user_nick, "field 'mTvNickName'", FontTextView.class);
        view2131690261 = view;
        // The fragment's updateView and hideView later replace this listener, so this debouncing
        // holds only until the first of them runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'mTvDescription'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_user_infomation_center, "field 'mLlInformationCenter' and method 'onClick'");
        target.mLlInformationCenter = Utils.castView(view, R.id.ll_user_infomation_center, "field 'mLlInformationCenter'", LinearLayout.class);
        view2131690263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_draft, "field 'mLlUserDraft' and method 'onClick'");
        target.mLlUserDraft = Utils.castView(view, R.id.ll_user_draft, "field 'mLlUserDraft'", LinearLayout.class);
        view2131690264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_publish, "field 'mLlUserPublish' and method 'onClick'");
        target.mLlUserPublish = Utils.castView(view, R.id.ll_user_publish, "field 'mLlUserPublish'", LinearLayout.class);
        view2131690265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvUserTextMode = Utils.findRequiredViewAsType(source, R.id.iv_user_text_mode, "field 'mIvUserTextMode'", ImageView.class);
        target.mTvUserTextMode = Utils.findRequiredViewAsType(source, R.id.tv_user_text_mode, "field 'mTvUserTextMode'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_user_text_mode, "field 'mLlUserTextMode' and method 'onClick'");
        target.mLlUserTextMode = Utils.castView(view, R.id.ll_user_text_mode, "field 'mLlUserTextMode'", LinearLayout.class);
        view2131690266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvUserSettingNotice = Utils.findRequiredViewAsType(source, R.id.tv_user_setting_notice, "field 'mTvUserSettingNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_user_setting_center, "field 'mLlUserSettingCenter' and method 'onClick'");
        target.mLlUserSettingCenter = Utils.castView(view, R.id.ll_user_setting_center, "field 'mLlUserSettingCenter'", LinearLayout.class);
        view2131690269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener is attached here; item taps on the list reach the fragment through the
        // adapter listener set in initData.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user_info_list, "field 'mRecyclerView'", RefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of passing silently, because target is cleared at
        // the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvUserHeadBg = null;
        target.mIvUserHead = null;
        target.mIvReportV = null;
        target.mTvNickName = null;
        target.mTvDescription = null;
        target.mLlInformationCenter = null;
        target.mLlUserDraft = null;
        target.mLlUserPublish = null;
        target.mIvUserTextMode = null;
        target.mTvUserTextMode = null;
        target.mLlUserTextMode = null;
        target.mTvUserSettingNotice = null;
        target.mLlUserSettingCenter = null;
        target.mRecyclerView = null;

        // Clearing a listener drops the anonymous class that captures target, so a view that
        // outlives the fragment no longer keeps the fragment reachable.
        view2131690259.setOnClickListener(null);
        view2131690259 = null;
        view2131690261.setOnClickListener(null);
        view2131690261 = null;
        view2131690263.setOnClickListener(null);
        view2131690263 = null;
        view2131690264.setOnClickListener(null);
        view2131690264 = null;
        view2131690265.setOnClickListener(null);
        view2131690265 = null;
        view2131690266.setOnClickListener(null);
        view2131690266 = null;
        view2131690269.setOnClickListener(null);
        view2131690269 = null;

        this.target = null;
    }
}
