/*
 * Binds ZhengJiSubmitCompseActivity's view fields to views in its layout by resource id, and later
 * clears them. The constructor fills every field at once, so the activity's content view must
 * already be in place when it runs. unbind() then nulls the same fields and drops the activity
 * reference, and only its first call succeeds.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class ZhengJiSubmitCompseActivity_ViewBinding implements Unbinder {
   /**
    * Activity whose fields were filled; unbind() sets it to null, which is how a second unbind()
    * call is detected.
    */
   private ZhengJiSubmitCompseActivity activity;



   /**
    * Uses the window's decor view as the search root, so a view anywhere in the activity's window
    * hierarchy can be found.
    */
   @UiThread
   public ZhengJiSubmitCompseActivity_ViewBinding(ZhengJiSubmitCompseActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   /**
    * Looks up each id under source and assigns it to the matching activity field.
    * findRequiredViewAsType throws if an id is missing or the view is not of the given class, and
    * the quoted field text is what that error message names. Adding a field needs a line here and
    * a matching null line in unbind().
    */
   @UiThread
   public ZhengJiSubmitCompseActivity_ViewBinding(ZhengJiSubmitCompseActivity target, View source) {
      this.activity = target;
      target.tvNeedname = Utils.findRequiredViewAsType(source, R.id.tv_needname, "field 'tvNeedname'", TextView.class);
      target.tvNeedphone = Utils.findRequiredViewAsType(source, R.id.tv_needphone, "field 'tvNeedphone'", TextView.class);
      target.tvNeedadress = Utils.findRequiredViewAsType(source, R.id.tv_needadress, "field 'tvNeedadress'", TextView.class);
      target.et_adress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'et_adress'", EditText.class);
      target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
      target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
      target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tvInputNum, "field 'tvInputNum'", TextView.class);
      // The field iv_close is looked up under the id ic_close, so renaming one does not rename the
      // other.
      target.iv_close = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'iv_close'", ImageView.class);
      target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
      target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
      target.ll_zhengji_photo_info = Utils.findRequiredViewAsType(source, R.id.ll_zhengji_photo_info, "field 'll_zhengji_photo_info'", LinearLayout.class);
      target.rl_name_container = Utils.findRequiredViewAsType(source, R.id.rl_name_container, "field 'rl_name_container'", RelativeLayout.class);
      target.rl_phone_container = Utils.findRequiredViewAsType(source, R.id.rl_phone_container, "field 'rl_phone_container'", RelativeLayout.class);
      target.rl_address_container = Utils.findRequiredViewAsType(source, R.id.rl_address_container, "field 'rl_address_container'", RelativeLayout.class);
      // Found without a type check, so view_divider may be any View subclass in the layout.
      target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
      target.rc_selected_picture = Utils.findRequiredViewAsType(source, R.id.rc_selected_picture, "field 'rc_selected_picture'", RecyclerView.class);
      target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
      target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
      target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tvTitleNum, "field 'tvTitleNum'", TextView.class);
      target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
      target.rl_video_custom_cover = Utils.findRequiredViewAsType(source, R.id.rl_video_custom_cover, "field 'rl_video_custom_cover'", RelativeLayout.class);
      target.iv_video_custom_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_custom_cover, "field 'iv_video_custom_cover'", ImageView.class);
      target.iv_video_custom_cover_delete = Utils.findRequiredViewAsType(source, R.id.iv_video_custom_cover_delete, "field 'iv_video_custom_cover_delete'", ImageView.class);


   }

   @Override
   @CallSuper
   public void unbind() {
      // Copied to a local so the binding's own reference can be cleared before the view fields
      // are.
      ZhengJiSubmitCompseActivity target = this.activity;
      if(target != null) {
         this.activity = null;
         // Each field bound in the constructor is nulled here so the activity holds no view
         // references after unbinding.
         target.tvNeedname = null;
         target.tvNeedphone = null;
         target.tvNeedadress = null;
         target.et_adress = null;
         target.et_phone = null;
         target.et_name = null;
         target.etInput = null;
         target.tvInputNum = null;
         target.iv_close = null;
         target.tvSubmit = null;
         target.rl_photo = null;
         target.ll_zhengji_photo_info = null;
         target.rl_name_container = null;
         target.rl_phone_container = null;
         target.rl_address_container = null;
         target.view_divider = null;
         target.rc_selected_picture = null;
         target.tv_category = null;
         target.et_title = null;
         target.tvTitleNum = null;
         target.ll_category = null;
         target.rl_video_custom_cover = null;
         target.iv_video_custom_cover = null;
         target.iv_video_custom_cover_delete = null;

      } else {
         // Reached on a second unbind() call, since the first one set activity to null.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
