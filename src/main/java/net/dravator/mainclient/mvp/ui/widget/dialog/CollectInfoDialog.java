/*
 * Collects a name, phone number and address in a dialog that the user cannot dismiss by back press
 * or outside tap, and hands them to a listener once the fields marked as required pass validation.
 * onCreateView inflates the layout, routes both buttons to onClick, and reads three boolean
 * arguments that set both the hints and which checks run on submit. Submit checks name, then
 * phone, then address, and stops at the first failure with a toast. Neither button closes the
 * dialog itself. The overridden dismiss empties all three fields.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.ToastUtils2;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.tools.string.PhoneValidator;

public class CollectInfoDialog extends DialogFragment implements View.OnClickListener {

    private TextView cancelButton;
    private TextView submitButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;

    /**
     * These default to false, so without an argument bundle every field is optional and submit
     * passes any input through.
     */
    boolean nameRestricted ;
    boolean mobileRestricted ;
    boolean addressRestricted ;

    private CollectInfoListener listener;

    @Override
    public void dismiss() {
        // The null guards cover a dismiss before onCreateView has bound the fields.
        clearInputs();
        super.dismiss();
    }

    private void clearInputs(){
        if(nameEdit !=null){
            nameEdit.setText("");
        }
        if(phoneEdit !=null){
            phoneEdit.setText("");
        }
        if(addressEdit !=null){
            addressEdit.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {     //取消
            if (listener != null) {
                listener.onCancel();
            }

        } else if (id == R.id.tv_submit) {      //提交
            // The text is trimmed before the check, so a name of only spaces counts as empty.
            if (nameRestricted && TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                HToast.show(getString(R.string.please_input_name));
                return;
            }
            // The length is measured on untrimmed text: "  " plus nine letters is 11 characters
            // and is rejected, although the trimmed name sent on would be 9.
            if (nameRestricted
                    && nameEdit.getText().toString().length() > 10) {
                HToast.show("姓名最多可填写10个字");
                return;
            }
            // The phone is validated after trimming but reaches the listener untrimmed.
            if (mobileRestricted && !PhoneValidator.isPhoneNumber(phoneEdit.getText().toString().trim())) {
                HToast.show(getString(R.string.please_input_phone));
                return;
            }

            // The address is not trimmed, so whitespace alone passes this check.
            if (addressRestricted && TextUtils.isEmpty(addressEdit.getText().toString())) {
                HToast.show(getString(R.string.please_input_adress));
                return;
            }

            if (listener != null) {
                // The argument order is name, address, phone, matching onSubmit(userName, address,
                // mobile). Only the name is trimmed.
                listener.onSubmit(nameEdit.getText().toString().trim(),
                        addressEdit.getText().toString(),
                        phoneEdit.getText().toString());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // This runs before the inflated view is returned and installed as the dialog content,
        // which is the point by which a window feature must be requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_vote_collect_information, container);
        cancelButton = view.findViewById(R.id.tv_cancel);
        submitButton = view.findViewById(R.id.tv_submit);
        nameEdit = view.findViewById(R.id.et_name);
        phoneEdit = view.findViewById(R.id.et_phone);
        addressEdit = view.findViewById(R.id.et_adress);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Only code can close the dialog. The cancel button merely informs the listener, so the
        // listener has to dismiss.
        setCancelable(false);
        Bundle bundle = getArguments();
        // With no bundle the flags stay false and the hints keep whatever the layout defines.
        if (bundle != null) {
            nameRestricted = bundle.getBoolean("userNameRestriction");
            mobileRestricted = bundle.getBoolean("mobileRestriction");
            addressRestricted = bundle.getBoolean("addressRestriction");
            if (nameRestricted) {
                nameEdit.setHint(getString(R.string.name));
            } else {
                nameEdit.setHint(getString(R.string.name_optional));
            }
            if (mobileRestricted) {
                phoneEdit.setHint(getString(R.string.userphone));

            } else {
                phoneEdit.setHint(getString(R.string.userphone_optional));

            }
            if (addressRestricted) {
                addressEdit.setHint(getString(R.string.adress));
            } else {
                addressEdit.setHint(getString(R.string.adress_optional));
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width is the screen width less 60 dp, leaving a margin on each side. It is applied
        // in onResume, once the dialog window exists.
        int width = ToastUtils2.getScreenWidth(getActivity()) - ToastUtils2.dp2px(getActivity(), 60.0F);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setListener(CollectInfoListener listener) {
        this.listener = listener;
    }

    public static interface CollectInfoListener {
        void onCancel();

        void onSubmit(String userName, String address, String mobile);
    }
}
