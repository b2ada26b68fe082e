/*
 * Looks up the widgets of the submission screen by resource id, stores each into the matching
 * field of a ZhengJiSubmitActivity, and clears those fields again on unbind. A caller builds the
 * binding from the activity alone or from the activity plus an explicit root view, keeps the
 * returned Unbinder, and calls unbind once when the views are no longer needed. The only state is
 * the activity reference, which also records whether the bindings are still live.
 */
package net.dravator.mainclient.mvp.ui.news.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

/**
 * Implements ButterKnife's Unbinder so the activity can hold one object and release every view
 * reference through a single unbind call.
 */
public class ZhengJiSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value means the fields have already
     * been cleared.
     */
    private ZhengJiSubmitActivity activity;

    @UiThread
    public ZhengJiSubmitActivity_ViewBinding(ZhengJiSubmitActivity activity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup below fails.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ZhengJiSubmitActivity_ViewBinding(ZhengJiSubmitActivity activity, View source) {
        this.activity = activity;
        // Each lookup is required: if an id is missing under source, or the view is not of the
        // requested class, ButterKnife throws an IllegalStateException whose message includes the
        // quoted field description, so the layout and these fields must change together.
        activity.tvNeedname = Utils.findRequiredViewAsType(source, R.id.tv_needname, "field 'tvNeedname'", TextView.class);
        activity.tvNeedphone = Utils.findRequiredViewAsType(source, R.id.tv_needphone, "field 'tvNeedphone'", TextView.class);
        activity.tvNeedadress = Utils.findRequiredViewAsType(source, R.id.tv_needadress, "field 'tvNeedadress'", TextView.class);
        activity.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
        activity.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        activity.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
        activity.iv_video_delete = Utils.findRequiredViewAsType(source, R.id.iv_video_delete, "field 'iv_video_delete'", ImageView.class);
        activity.rl_video_custom_cover = Utils.findRequiredViewAsType(source, R.id.rl_video_custom_cover, "field 'rl_video_custom_cover'", RelativeLayout.class);
        activity.iv_video_custom_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_custom_cover, "field 'iv_video_custom_cover'", ImageView.class);
        activity.iv_video_custom_cover_delete = Utils.findRequiredViewAsType(source, R.id.iv_video_custom_cover_delete, "field 'iv_video_custom_cover_delete'", ImageView.class);
        activity.et_adress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'et_adress'", EditText.class);
        activity.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        activity.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        activity.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        activity.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tvInputNum, "field 'tvInputNum'", TextView.class);
        // The resource id here is ic_close while the field is iv_close, so renaming either one
        // means editing this line as well.
        activity.iv_close = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'iv_close'", ImageView.class);
        activity.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        activity.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
        activity.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        activity.ll_zhengji_photo_info = Utils.findRequiredViewAsType(source, R.id.ll_zhengji_photo_info, "field 'll_zhengji_photo_info'", LinearLayout.class);
        activity.rl_name_container = Utils.findRequiredViewAsType(source, R.id.rl_name_container, "field 'rl_name_container'", RelativeLayout.class);
        activity.rl_phone_container = Utils.findRequiredViewAsType(source, R.id.rl_phone_container, "field 'rl_phone_container'", RelativeLayout.class);
        activity.rl_address_container = Utils.findRequiredViewAsType(source, R.id.rl_address_container, "field 'rl_address_container'", RelativeLayout.class);
        // Bound without a type check, so the field receives whatever View carries this id.
        activity.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
        activity.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        activity.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
        activity.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    }

    /**
     * Any subclass that overrides this must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        ZhengJiSubmitActivity target = this.activity;
        // A second call finds the reference already null and throws rather than silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields so this binding no longer refers to the activity; once the
        // fields below are nulled, any code that touches them after unbind must expect null.
        this.activity = null;
        target.tvNeedname = null;
        target.tvNeedphone = null;
        target.tvNeedadress = null;
        target.tv_category = null;
        target.tv_video = null;
        target.iv_video_cover = null;
        target.iv_video_delete = null;
        target.rl_video_custom_cover = null;
        target.iv_video_custom_cover = null;
        target.iv_video_custom_cover_delete = null;
        target.et_adress = null;
        target.et_phone = null;
        target.et_name = null;
        target.etInput = null;
        target.tvInputNum = null;
        target.iv_close = null;
        target.tvSubmit = null;
        target.rl_photo = null;
        target.rl_video = null;
        target.ll_zhengji_photo_info = null;
        target.rl_name_container = null;
        target.rl_phone_container = null;
        target.rl_address_container = null;
        target.view_divider = null;
        target.et_title = null;
        target.tvTitleNum = null;
        target.ll_category = null;
    }
}
