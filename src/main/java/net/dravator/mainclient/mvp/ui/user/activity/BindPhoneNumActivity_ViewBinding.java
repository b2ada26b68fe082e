/*
 * Looks up the five views of the bind-phone page by id and stores them in the activity's fields.
 * unbind clears those fields and may run only once.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dravator.mainclient.R;

public class BindPhoneNumActivity_ViewBinding implements Unbinder {
    private BindPhoneNumActivity target;

    @UiThread
    public BindPhoneNumActivity_ViewBinding(BindPhoneNumActivity target) {
        // Without an explicit root, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneNumActivity_ViewBinding(BindPhoneNumActivity target, View source) {
        this.target = target;

        // Each lookup fails, with an error naming the field, when the id is missing or the view is
        // of another type.
        target.tv_plus86 = Utils.findRequiredViewAsType(source, R.id.tv_bindPhone_plus86, "field 'tv_plus86'", TextView.class);
        target.et_phoneNum = Utils.findRequiredViewAsType(source, R.id.et_bindPhoneAccount, "field 'et_phoneNum'", EditText.class);
        target.tv_getValidateCode = Utils.findRequiredViewAsType(source, R.id.tv_code_timeDown, "field 'tv_getValidateCode'", TextView.class);
        target.et_inputValidateCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_inputValidateCode'", EditText.class);
        target.cd_bindPhone = Utils.findRequiredViewAsType(source, R.id.cv_bindPhone, "field 'cd_bindPhone'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneNumActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_plus86 = null;
        target.et_phoneNum = null;
        target.tv_getValidateCode = null;
        target.et_inputValidateCode = null;
        target.cd_bindPhone = null;
    }
}
