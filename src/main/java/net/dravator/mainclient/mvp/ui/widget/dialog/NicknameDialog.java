/*
 * Text-input dialog that checks the trimmed input when the confirm button is tapped, passes it to
 * a NicknameListener, and raises the soft keyboard when shown. The default confirm rule accepts 1
 * to 12 characters, and bindSureClick swaps that handler for a 1-to-30 rule. Neither button
 * dismisses the dialog, so the listener is responsible for closing it. The setters return this so
 * they can be chained after construction.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.aliyun.svideo.base.utils.FastClickUtil;
import com.dravator.xinhuasdk.utils.HToast;

import net.dravator.mainclient.R;

public class NicknameDialog extends Dialog {
    /**
     * 页面元素
     */
    private TextView titleText;
    private EditText inputEdit;
    private TextView sureText;
    private TextView cancelText;
    private Context context;

    private NicknameListener listener;

    public NicknameListener getListener() {
        return listener;
    }

    public void setListener(NicknameListener listener) {
        this.listener = listener;
    }

    public NicknameDialog(Context context) {
        this(context, R.style.dialogNickName);
    }

    public NicknameDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }


    /**
     * 初始化页面
     */
    private void initView() {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied. setContentView at the end of this method attaches the view to the dialog.
        View dig_nickname = LayoutInflater.from(context).inflate(R.layout.dig_nickname, null);
        cancelText = dig_nickname.findViewById(R.id.cancelTV);
        sureText = dig_nickname.findViewById(R.id.sureTV);
        titleText = dig_nickname.findViewById(R.id.tvDigTitle);
        inputEdit = dig_nickname.findViewById(R.id.etNickName);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies the listener. The dialog stays open unless the listener
                // dismisses it.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editNickname = inputEdit.getText().toString().trim();
                int length = editNickname.length();
                // Length is measured after trimming, so input of only spaces counts as empty. For
                // example "  Tom  " has length 3 and passes, while a 13-character name shows the
                // error toast and returns.
                if (length == 0) {
                    HToast.show("昵称不能为空");
                    return;
                }else if(length > 12){
                    HToast.show(context.getResources().getString(R.string.nick_error));
                    return;
                }
                if (listener != null) {
                    // This passes the trimmed value that was checked. Leading and trailing
                    // spaces therefore do not reach the listener.
                    listener.onConfirm(editNickname);
                }
            }
        });

        //当页面弹出时 弹出输入键盘
        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // Runs once the window is shown, when the EditText can accept input. SHOW_IMPLICIT
                // is a request that the system may decline.
                InputMethodManager imm = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        setContentView(dig_nickname);
    }

    /**
     * 获取输入的文本
     */
    public String getInputText() {
        // Returns the raw text, including leading and trailing spaces, unlike the trimmed value
        // passed to onConfirm.
        return inputEdit.getText().toString();
    }

    /**
     * 设置输入框内容
     *
     * @param inputText 输入框要填入的文本
     */
    public NicknameDialog setInputText(String inputText) {
        inputEdit.setText(inputText);
        if (!TextUtils.isEmpty(inputText)) {
            // Puts the cursor at the end of the preset text, so typing adds to it.
            inputEdit.setSelection(inputText.length());
        }
        return this;
    }

    /**
     * 清空输入框，复用同一对话框再次打开前调用
     */
    public NicknameDialog reset() {
        inputEdit.setText("");
        return this;
    }

    /**
     * 设置输入框行数
     *
     * @param lines 输入框行数
     */
    public NicknameDialog setLines(int lines) {
        inputEdit.setLines(lines);
        return this;
    }

    /**
     * 设置输入hint
     */
    public NicknameDialog setHint(String hint, boolean isSingleLine) {
        inputEdit.setSingleLine(isSingleLine);
        inputEdit.setHint(hint);
        return this;
    }

    public void bindSureClick() {
        // Replaces the click handler installed in initView, so after this call the 12-character
        // rule no longer applies.
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = inputEdit.getText().toString().trim();
                int contentLen = content.length();
                // Accepts 1 to 30 characters after trimming. FastClickUtil suppresses the error
                // toast on rapid repeated taps, so toasts do not pile up.
                if (contentLen < 1 || contentLen > 30) {
                    if (!FastClickUtil.isFastClick()) {
                        HToast.show(R.string.person_intro_error);
                    }
                } else {
                    if (listener != null) {
                        listener.onConfirm(content);
                    }
                }
            }
        });
    }


    /**
     * 设置标题
     */
    public NicknameDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * 回调
     */
    public interface NicknameListener {
        void onCancel();

        void onConfirm(String nickname);
    }
}
