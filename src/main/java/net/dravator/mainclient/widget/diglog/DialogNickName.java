/*
 * Dialog with a title, one text field and cancel/confirm buttons, used to enter a nickname or,
 * after setPersonIntroductionDialog, a longer introduction. Confirm checks the length of the text
 * and only then passes it to NickdialogListener.onSure. Cancel calls onCancel. Neither button
 * dismisses the dialog itself. The setters return the dialog, so the title, hint and starting text
 * can be chained before show, and the soft keyboard is requested once the dialog appears.
 */
package net.dravator.mainclient.widget.diglog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import net.dravator.mainclient.R;

public class DialogNickName extends Dialog{
    private Context context;
    private TextView tvCancel, tvSure,tvDigTitle;
    private EditText etNickname;
    private NickdialogListener mNickDialogListener;

    /**
     * Uses the dialogNickName style by default.
     */
    public DialogNickName(Context _context) {
        this(_context, R.style.dialogNickName);

    }

    public DialogNickName(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The views are built in the constructor, so every setter works right after construction.
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dig_nickname, null);
        tvCancel = (TextView) view.findViewById(R.id.cancelTV);
        tvSure = (TextView) view.findViewById(R.id.sureTV);
        tvDigTitle = (TextView) view.findViewById(R.id.tvDigTitle);
        etNickname = (EditText) view.findViewById(R.id.etNickName);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNickDialogListener != null) {
                    mNickDialogListener.onCancel();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast, and more than 12 Java chars shows nick_error. For
                // example, 13 chars are rejected and 12 are accepted.
                if (etNickname.getText().toString().length() == 0) {
                    Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
                } else if (etNickname.getText().toString().length() > 12) {
                    Toast.makeText(context, context.getResources().getString(R.string.nick_error), Toast.LENGTH_SHORT).show();
                } else {
                    if (mNickDialogListener != null) {
                        mNickDialogListener.onSure(etNickname.getText().toString());

                    }
                }
            }
        });
        // Requested on show, once the field is attached to a visible window.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etNickname, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        setContentView(view);


    }

    /**
     * Replaces the constructor's confirm handler. The limit becomes 30 chars, and empty text is
     * accepted and passed to onSure.
     */
    public void setPersonIntroductionDialog() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etNickname.getText().toString().length() > 30) {
                    Toast.makeText(context, context.getResources().getString(R.string.person_intro_error), Toast.LENGTH_SHORT).show();
                } else {
                    if (mNickDialogListener != null) {
                        mNickDialogListener.onSure(etNickname.getText().toString());

                    }
                }
            }
        });


    }

    public DialogNickName setEditTextContent(String nickname){
        etNickname.setText(nickname);
        // Moves the caret to the end of non-empty text; null or empty text skips setSelection.
        if (!TextUtils.isEmpty(nickname)) {
            etNickname.setSelection(nickname.length());
        }
        return this;
    }

    public DialogNickName setTitletext(String title){
        tvDigTitle.setText(title);
        return this;
    }

    /**
     * Passing false for isSingleLine lets the text wrap, which suits the introduction mode.
     */
    public DialogNickName setEditText(String hint,boolean isSingleLine){
        etNickname.setSingleLine(isSingleLine);
        etNickname.setHint(hint);
        return this;
    }

    public interface NickdialogListener {
        void onSure(String nickname);

        void onCancel();
    }

    /**
     * Returns the current text, whether or not it passes the length checks.
     */
    public String getEditTextContent() {
        return etNickname.getText().toString();
    }


    public NickdialogListener getNickDialogListener() {
        return mNickDialogListener;
    }

    public void setNickDialogListener(NickdialogListener mNickDialogListener) {
        this.mNickDialogListener = mNickDialogListener;
    }


}
