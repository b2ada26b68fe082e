/*
 * Binds the image-text activity's views after the superclass binder has bound the inherited video
 * detail views. The constructor looks up nine required views and, if the layout has
 * rl_player_compress, routes its debounced clicks to the activity's onClick. unbind clears those
 * nine fields and detaches that listener before delegating to super.unbind, and a second call
 * throws because target2 is already null.
 */
package net.dravator.mainclient.mvp.ui.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class LiveImageTxtDetailActivity_ViewBinding extends LiveVideoDetailActivity_ViewBinding {
    /**
     * Held apart from the superclass binder's own target; null marks this level as unbound.
     */
    private LiveImageTxtDetailActivity target2;
    /**
     * Kept only so unbind can remove the click listener; it stays null when the layout has no
     * rl_player_compress.
     */
    private View rlPlayerCompress2;

    @UiThread
    public LiveImageTxtDetailActivity_ViewBinding(LiveImageTxtDetailActivity liveImageTxtDetailActivity) {
        // Binding against the decor view makes every lookup search the whole window.
        this(liveImageTxtDetailActivity, liveImageTxtDetailActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        LiveImageTxtDetailActivity liveImageTxtDetailActivity = this.target2;
        if (liveImageTxtDetailActivity != null) {
            // target2 is cleared before anything else, so a repeat call reaches the
            // IllegalStateException below.
            this.target2 = null;
            liveImageTxtDetailActivity.rl_txt_live_baseinfo = null;
            liveImageTxtDetailActivity.tvTitle = null;
            liveImageTxtDetailActivity.tvXcTime = null;
            liveImageTxtDetailActivity.tvIntro = null;
            liveImageTxtDetailActivity.line_live_summary = null;
            liveImageTxtDetailActivity.tv_liveTextTitle = null;
            liveImageTxtDetailActivity.topLine = null;
            liveImageTxtDetailActivity.tv_pv = null;
            liveImageTxtDetailActivity.llTitleBar = null;
            View view = this.rlPlayerCompress2;
            if (view != null) {
                view.setOnClickListener(null);
                this.rlPlayerCompress2 = null;
            }
            // Inherited fields are released last, and super.unbind clears the listener on
            // rl_player_compress once more.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public LiveImageTxtDetailActivity_ViewBinding(final LiveImageTxtDetailActivity liveImageTxtDetailActivity, View view) {
        // The superclass binds every inherited field and listener first; a missing required view
        // there throws before this level runs.
        super(liveImageTxtDetailActivity, view);
        this.target2 = liveImageTxtDetailActivity;
        // Each required lookup throws if the id is absent or the view has another type, and the
        // error message names the field given here.
        liveImageTxtDetailActivity.rl_txt_live_baseinfo = Utils.findRequiredViewAsType(view, R.id.rl_txt_live_baseinfo, "field 'rl_txt_live_baseinfo'", RelativeLayout.class);
        liveImageTxtDetailActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        liveImageTxtDetailActivity.tvXcTime = Utils.findRequiredViewAsType(view, R.id.tvXcTime, "field 'tvXcTime'", TextView.class);
        liveImageTxtDetailActivity.tvIntro = Utils.findRequiredViewAsType(view, R.id.tvIntro, "field 'tvIntro'", TextView.class);
        liveImageTxtDetailActivity.line_live_summary = Utils.findRequiredView(view, R.id.line_live_summary, "field 'line_live_summary'");
        liveImageTxtDetailActivity.tv_liveTextTitle = Utils.findRequiredViewAsType(view, R.id.tv_liveTextTitle, "field 'tv_liveTextTitle'", TextView.class);
        liveImageTxtDetailActivity.topLine = Utils.findRequiredView(view, R.id.topLine, "field 'topLine'");
        liveImageTxtDetailActivity.tv_pv = Utils.findRequiredViewAsType(view, R.id.tv_pv, "field 'tv_pv'", TextView.class);
        liveImageTxtDetailActivity.llTitleBar = Utils.findRequiredViewAsType(view, R.id.ll_titleBar, "field 'llTitleBar'", LinearLayout.class);
        // This listener replaces the one the superclass binder set on the same view. Both forward
        // to onClick, which this activity overrides to toggle the panel.
        View findViewById = view.findViewById(R.id.rl_player_compress);
        if (findViewById != null) {
            this.rlPlayerCompress2 = findViewById;
            findViewById.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    liveImageTxtDetailActivity.onClick(view);
                }
            });
        }
    }
}
