/*
 * Connects LiveVideoDetailActivity's view fields and click handling to its layout. Three lookup
 * styles are used. Required lookups throw when the id is missing. Optional lookups leave the field
 * null. For click targets that may be missing, findViewById is followed by castView, and a
 * listener is attached only when the view exists. Every click target forwards through a debounced
 * listener to the activity's single onClick, and the binder keeps each target in a private field.
 * unbind nulls the 23 activity fields and detaches those listeners, and a second unbind throws.
 * Subclass binders extend this class and must chain to its constructor and unbind.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.view.SlidingTabLayout10;
import net.dravator.mainclient.mvp.ui.widget.CommentBottomBar;
import net.dravator.mainclient.mvp.ui.widget.RoundCornerBlurView;
import net.dravator.mainclient.mvp.ui.widget.UITabViewPager;

public class LiveVideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this check is how a second unbind is rejected.
     */
    private LiveVideoDetailActivity target;
    /**
     * These fields hold click targets only so unbind can detach their listeners. Every one except
     * rlPlayerCompress stays null when its view is absent.
     */
    private View ivBack;
    private View rlGsyPauseMark;
    private View rlPlayerCompress;
    private View ftvSendBarrange;
    private View ivLayoutReplayBack;
    private View ivBackMask;

    @UiThread
    public LiveVideoDetailActivity_ViewBinding(LiveVideoDetailActivity liveVideoDetailActivity) {
        // Binding against the decor view makes every lookup search the whole window.
        this(liveVideoDetailActivity, liveVideoDetailActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveVideoDetailActivity liveVideoDetailActivity = this.target;
        if (liveVideoDetailActivity != null) {
            this.target = null;
            // Every view field on the activity is released here, so the activity keeps no
            // references to views after unbind.
            liveVideoDetailActivity.bottomCommentBar = null;
            liveVideoDetailActivity.iv_back = null;
            liveVideoDetailActivity.rl_gsy_pause_mark = null;
            liveVideoDetailActivity.flPlayerContainer = null;
            liveVideoDetailActivity.rl_gsy_anim_root = null;
            liveVideoDetailActivity.rl_dson_player_main = null;
            liveVideoDetailActivity.tabStrip_stl = null;
            liveVideoDetailActivity.rl_player_compress = null;
            liveVideoDetailActivity.ivPlayerCompress = null;
            liveVideoDetailActivity.main_viewpager = null;
            liveVideoDetailActivity.ftv_send_barrange = null;
            liveVideoDetailActivity.rl_live_appointment = null;
            liveVideoDetailActivity.tv_live_begin = null;
            liveVideoDetailActivity.tvAppointment = null;
            liveVideoDetailActivity.rl_send_barrange = null;
            liveVideoDetailActivity.rl_talk_container = null;
            liveVideoDetailActivity.rl_gailan_menu_container = null;
            liveVideoDetailActivity.imgAppointment = null;
            liveVideoDetailActivity.liveRootContainer = null;
            liveVideoDetailActivity.rlPlayerContainer = null;
            liveVideoDetailActivity.layout_view_replay = null;
            liveVideoDetailActivity.tv_view_replay = null;
            liveVideoDetailActivity.iv_layout_replay_back = null;
            View view = this.ivBack;
            if (view != null) {
                view.setOnClickListener(null);
                this.ivBack = null;
            }
            View view2 = this.rlGsyPauseMark;
            if (view2 != null) {
                view2.setOnClickListener(null);
                this.rlGsyPauseMark = null;
            }
            // No null check is needed because the constructor looks this view up as required, so
            // it is always set while target is non-null.
            this.rlPlayerCompress.setOnClickListener(null);
            this.rlPlayerCompress = null;
            View view3 = this.ftvSendBarrange;
            if (view3 != null) {
                view3.setOnClickListener(null);
                this.ftvSendBarrange = null;
            }
            View view4 = this.ivLayoutReplayBack;
            if (view4 != null) {
                view4.setOnClickListener(null);
                this.ivLayoutReplayBack = null;
            }
            View view5 = this.ivBackMask;
            if (view5 != null) {
                view5.setOnClickListener(null);
                this.ivBackMask = null;
                return;
            }
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public LiveVideoDetailActivity_ViewBinding(final LiveVideoDetailActivity liveVideoDetailActivity, View view) {
        // target is stored first. The lookups below then run in order, and the first missing
        // required view aborts construction.
        this.target = liveVideoDetailActivity;
        // A required lookup throws when the id is absent or the view is not of the given type.
        liveVideoDetailActivity.bottomCommentBar = Utils.findRequiredViewAsType(view, R.id.bottomCommentBar, "field 'bottomCommentBar'", CommentBottomBar.class);
        // The field may end up null when the layout lacks iv_back. The listener below is attached
        // only when the view exists.
        View findRequiredView = view.findViewById(R.id.iv_back);
        liveVideoDetailActivity.iv_back = Utils.castView(findRequiredView, R.id.iv_back, "field 'iv_back'", ImageView.class);
        if (findRequiredView != null) {
            this.ivBack = findRequiredView;
            // The listener is debounced and passes the clicked view, so onClick can tell targets
            // apart by view id.
            findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    liveVideoDetailActivity.onClick(view);
                }
            });
        }
        View findRequiredView2 = view.findViewById(R.id.rl_gsy_pause_mark);
        liveVideoDetailActivity.rl_gsy_pause_mark = Utils.castView(findRequiredView2, R.id.rl_gsy_pause_mark, "field 'rl_gsy_pause_mark'", RelativeLayout.class);
        if (findRequiredView2 != null) {
            this.rlGsyPauseMark = findRequiredView2;
            findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    liveVideoDetailActivity.onClick(view);
                }
            });
        }
        // An optional lookup leaves the field null when the layout lacks the id, so activity code
        // must null-check these fields before use.
        liveVideoDetailActivity.flPlayerContainer = Utils.findOptionalViewAsType(view, R.id.flPlayerContainer, "field 'flPlayerContainer'", FrameLayout.class);
        liveVideoDetailActivity.rl_gsy_anim_root = Utils.findOptionalViewAsType(view, R.id.rl_gsy_anim_root, "field 'rl_gsy_anim_root'", RelativeLayout.class);
        liveVideoDetailActivity.rl_dson_player_main = Utils.findOptionalViewAsType(view, R.id.rl_dson_player_main, "field 'rl_dson_player_main'", RelativeLayout.class);
        liveVideoDetailActivity.tabStrip_stl = Utils.findRequiredViewAsType(view, R.id.tabStrip, "field 'tabStrip_stl'", SlidingTabLayout10.class);
        // rl_player_compress is required: any layout bound here must contain it, and its listener
        // is always attached.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.rl_player_compress, "field 'rl_player_compress'");
        liveVideoDetailActivity.rl_player_compress = Utils.castView(findRequiredView3, R.id.rl_player_compress, "field 'rl_player_compress'", RelativeLayout.class);
        this.rlPlayerCompress = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                liveVideoDetailActivity.onClick(view);
            }
        });
        // The compress icon is required, which lets the subclass's animation listeners set its
        // image without a null check.
        liveVideoDetailActivity.ivPlayerCompress = Utils.findRequiredViewAsType(view, R.id.ivPlayerCompress, "field 'ivPlayerCompress'", ImageView.class);
        liveVideoDetailActivity.main_viewpager = Utils.findRequiredViewAsType(view, R.id.main_viewpager, "field 'main_viewpager'", UITabViewPager.class);
        View findRequiredView4 = view.findViewById(R.id.ftv_send_barrange);
        liveVideoDetailActivity.ftv_send_barrange = Utils.castView(findRequiredView4, R.id.ftv_send_barrange, "field 'ftv_send_barrange'", TextView.class);
        if (findRequiredView4 != null) {
            this.ftvSendBarrange = findRequiredView4;
            findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    liveVideoDetailActivity.onClick(view);
                }
            });
        }
        // From here to tv_view_replay, all lookups are optional and may leave their fields null.
        liveVideoDetailActivity.rl_live_appointment = Utils.findOptionalViewAsType(view, R.id.rl_live_appointment, "field 'rl_live_appointment'", RelativeLayout.class);
        liveVideoDetailActivity.tv_live_begin = Utils.findOptionalViewAsType(view, R.id.tv_live_begin, "field 'tv_live_begin'", TextView.class);
        liveVideoDetailActivity.tvAppointment = Utils.findOptionalViewAsType(view, R.id.tvAppointment, "field 'tvAppointment'", TextView.class);
        liveVideoDetailActivity.rl_send_barrange = Utils.findOptionalViewAsType(view, R.id.rl_send_barrange, "field 'rl_send_barrange'", RelativeLayout.class);
        liveVideoDetailActivity.rl_talk_container = Utils.findOptionalViewAsType(view, R.id.rl_talk_container, "field 'rl_talk_container'", RelativeLayout.class);
        liveVideoDetailActivity.rl_gailan_menu_container = Utils.findOptionalViewAsType(view, R.id.rl_gailan_menu_container, "field 'rl_gailan_menu_container'", RelativeLayout.class);
        liveVideoDetailActivity.imgAppointment = Utils.findOptionalViewAsType(view, R.id.img_appointment, "field 'imgAppointment'", RoundCornerBlurView.class);
        liveVideoDetailActivity.liveRootContainer = Utils.findOptionalViewAsType(view, R.id.liveRootContainer, "field 'liveRootContainer'", RelativeLayout.class);
        liveVideoDetailActivity.rlPlayerContainer = Utils.findOptionalViewAsType(view, R.id.rl_player_container, "field 'rlPlayerContainer'", RelativeLayout.class);
        liveVideoDetailActivity.layout_view_replay = Utils.findOptionalViewAsType(view, R.id.layout_view_replay, "field 'layout_view_replay'", RelativeLayout.class);
        liveVideoDetailActivity.tv_view_replay = Utils.findOptionalViewAsType(view, R.id.tv_view_replay, "field 'tv_view_replay'", TextView.class);
        // Same pattern as iv_back: the field may be null, and the listener is attached only when
        // the view is found.
        View findRequiredView5 = view.findViewById(R.id.iv_layout_replay_back);
        liveVideoDetailActivity.iv_layout_replay_back = Utils.castView(findRequiredView5, R.id.iv_layout_replay_back, "field 'iv_layout_replay_back'", ImageView.class);
        if (findRequiredView5 != null) {
            this.ivLayoutReplayBack = findRequiredView5;
            findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    liveVideoDetailActivity.onClick(view);
                }
            });
        }
        // iv_back_mask has no activity field; it is looked up only to route its clicks to onClick.
        View findViewById = view.findViewById(R.id.iv_back_mask);
        if (findViewById != null) {
            this.ivBackMask = findViewById;
            findViewById.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    liveVideoDetailActivity.onClick(view);
                }
            });
        }
    }
}
