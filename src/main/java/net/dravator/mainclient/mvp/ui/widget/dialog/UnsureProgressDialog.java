/*
 * Progress dialog with a title and one button that hides the task. Tapping the button calls the
 * listener's onHide and then dismisses. The constructor builds the views through initView, and
 * setContent fills the title and the button label afterward.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import net.dravator.mainclient.R;

public class UnsureProgressDialog extends Dialog {
    /**
     * 页面元素
     */
    protected TextView titleText;
    protected TextView hideTaskButton;

    protected UnsureProgressDialog.HideTaskListener listener;

    public HideTaskListener getListener() {
        return listener;
    }

    public void setListener(HideTaskListener listener) {
        this.listener = listener;
    }

    public UnsureProgressDialog(Context context) {
        this(context, R.style.dialogNickName);
    }

    public UnsureProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // initView is protected and runs inside the constructor, so a subclass override runs
        // before that subclass's own field initializers.
        initView();
    }

    /**
     * 初始化页面
     */
    protected void initView() {
        Window window = getWindow();
        window.setContentView(R.layout.dig_unsure_progress);
        titleText = window.findViewById(R.id.tv_task_title);
        hideTaskButton = window.findViewById(R.id.tv_hide_task);

        hideTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHide();
                }
                UnsureProgressDialog.this.dismiss();
            }
        });
    }

    /**
     * 回调
     */
    public interface HideTaskListener {
        void onHide();

        void onCancel();
    }

    public void setContent(String title, String buttonTxt) {
        // A null label falls back to the fixed default text, while an empty string is applied as
        // it is.
        if (buttonTxt == null)
            buttonTxt = "隐藏到后台";
        hideTaskButton.setText(buttonTxt);
        titleText.setText(title);
    }
}
