/*
 * Looks up each view of the hand-photo submit screen by its id and stores it in a matching field
 * on the activity. On unbind it sets all of those fields back to null. The one-argument
 * constructor searches the window's decor view. The two-argument constructor searches any view
 * tree it is given. No click listeners are set here, only field references. Each instance can be
 * unbound only once, because a second unbind call throws IllegalStateException.
 */
package net.dravator.mainclient.mvp.ui.handphoto.activity;

import android.view.View;
import android.widget.CheckBox;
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
import net.dravator.mainclient.mvp.ui.widget.ScrollEditText;

public class HandPhotoSubmitActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are being filled. It is set to null by unbind, and a null value is
   * how a second unbind call is detected.
   */
  private HandPhotoSubmitActivity target;

  @UiThread
  public HandPhotoSubmitActivity_ViewBinding(HandPhotoSubmitActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout is
    // reachable from it. This means the activity's content view must already be set before this
    // constructor runs, or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandPhotoSubmitActivity_ViewBinding(HandPhotoSubmitActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class. The quoted text only names the field in that error message. If one lookup throws, the
    // fields after it stay unset.
    target.rl_root_handphoto = Utils.findRequiredViewAsType(source, R.id.rl_root_handphoto, "field 'rl_root_handphoto'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressAlter = Utils.findRequiredViewAsType(source, R.id.tv_address_alter, "field 'tvAddressAlter'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvCatalogue = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCatalogue'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The cast requires the layout to use ScrollEditText for et_content; a plain EditText there
    // would make this lookup throw.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ScrollEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // icClose is bound as a TextView, so the ic_close view in the layout must be a TextView or a
    // subclass of it.
    target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tvTitleCount'", TextView.class);
    target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tvContentCount'", TextView.class);
    target.rcSelectedPicture = Utils.findRequiredViewAsType(source, R.id.rc_selected_picture, "field 'rcSelectedPicture'", RecyclerView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.ivDeleteVoice = Utils.findRequiredViewAsType(source, R.id.iv_delete_voice, "field 'ivDeleteVoice'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlVoiceResult = Utils.findRequiredViewAsType(source, R.id.rl_voice_result, "field 'rlVoiceResult'", RelativeLayout.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.rb_suggest_option = Utils.findRequiredViewAsType(source, R.id.rb_suggest_option, "field 'rb_suggest_option'", CheckBox.class);
    target.rl_topic_content_container = Utils.findRequiredViewAsType(source, R.id.rl_topic_content_container, "field 'rl_topic_content_container'", RelativeLayout.class);
    target.tv_topic_default = Utils.findRequiredViewAsType(source, R.id.tv_topic_default, "field 'tv_topic_default'", TextView.class);
    // There are three topic slots. Each slot has its own container, close icon and text view, and
    // slot n uses the ids that end in n.
    target.ll_topic_1 = Utils.findRequiredViewAsType(source, R.id.ll_topic_1, "field 'll_topic_1'", LinearLayout.class);
    target.ll_topic_2 = Utils.findRequiredViewAsType(source, R.id.ll_topic_2, "field 'll_topic_2'", LinearLayout.class);
    target.ll_topic_3 = Utils.findRequiredViewAsType(source, R.id.ll_topic_3, "field 'll_topic_3'", LinearLayout.class);
    target.iv_topic_close1 = Utils.findRequiredViewAsType(source, R.id.iv_topic_close1, "field 'iv_topic_close1'", ImageView.class);
    target.iv_topic_close2 = Utils.findRequiredViewAsType(source, R.id.iv_topic_close2, "field 'iv_topic_close2'", ImageView.class);
    target.iv_topic_close3 = Utils.findRequiredViewAsType(source, R.id.iv_topic_close3, "field 'iv_topic_close3'", ImageView.class);
    target.tv_topic_1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_1, "field 'tv_topic_1'", TextView.class);
    target.tv_topic_2 = Utils.findRequiredViewAsType(source, R.id.tv_topic_2, "field 'tv_topic_2'", TextView.class);
    target.tv_topic_3 = Utils.findRequiredViewAsType(source, R.id.tv_topic_3, "field 'tv_topic_3'", TextView.class);
    target.rl_fragment_container = Utils.findRequiredViewAsType(source, R.id.rl_fragment_container, "field 'rl_fragment_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first, so the views can still be cleared after the field
    // itself has been nulled.
    HandPhotoSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the views are cleared, so any later unbind call hits the check
    // above and throws.
    this.target = null;

    // After unbind, any code that reads these fields gets null and fails at once, instead of
    // quietly working on views from a layout that has gone away.
    target.rl_root_handphoto = null;
    target.tvAddress = null;
    target.tvAddressAlter = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.tvCatalogue = null;
    target.tvCategoryName = null;
    target.tvContent = null;
    target.etContent = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.icClose = null;
    target.tvSubmit = null;
    target.tvTitleCount = null;
    target.tvContentCount = null;
    target.rcSelectedPicture = null;
    target.ivVoice = null;
    target.ivDeleteVoice = null;
    target.tvTime = null;
    target.rlVoiceResult = null;
    target.ivPlayIcon = null;
    target.rb_suggest_option = null;
    target.rl_topic_content_container = null;
    target.tv_topic_default = null;
    target.ll_topic_1 = null;
    target.ll_topic_2 = null;
    target.ll_topic_3 = null;
    target.iv_topic_close1 = null;
    target.iv_topic_close2 = null;
    target.iv_topic_close3 = null;
    target.tv_topic_1 = null;
    target.tv_topic_2 = null;
    target.tv_topic_3 = null;
    target.rl_fragment_container = null;
  }
}
