/*
 * Centered hint dialog with a bold title, a message and up to two buttons. Both buttons start
 * hidden, and setCancelButton or setSureButton makes one visible, sets its text and color and
 * stores its callback. A tap passes the dialog, the tapped view and the button's current text to
 * that callback without dismissing, so the callback decides whether to close. show sizes the
 * window to 72% of the display width each time it is called.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import net.dravator.mainclient.R;

/**
 * 系统提示
 */
public class SysHintDialog extends Dialog {

    /**
     * 页面元素
     */
    TextView titleText;
    TextView messageText;
    TextView cancelText;
    TextView sureText;

    private CancelClickListener cancelListener;
    private SureClickListener sureListener;
    private Context context;

    public SysHintDialog(Context context) {
        this(context, R.style.dialogNickName);
    }

    public SysHintDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        View dig_sys_hint = LayoutInflater.from(context).inflate(R.layout.dig_sys_hint, null);
        titleText = dig_sys_hint.findViewById(R.id.tvDigTitle);
        messageText = dig_sys_hint.findViewById(R.id.tv_message);
        cancelText = dig_sys_hint.findViewById(R.id.cancelTV);
        sureText = dig_sys_hint.findViewById(R.id.sureTV);

        // The buttons stay hidden until a setter supplies a label and callback, so a dialog with
        // no buttons shows only the title and message.
        cancelText.setVisibility(View.GONE);
        sureText.setVisibility(View.GONE);
        // Fake bold draws the title heavier without needing a bold typeface.
        titleText.getPaint().setFakeBoldText(true);
        

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    // The label is read at tap time, so the callback receives whatever text
                    // setSureButton last set.
                    sureListener.onClick(SysHintDialog.this, v, sureText.getText().toString());
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(SysHintDialog.this, v, cancelText.getText().toString());
                }
            }
        });

        setContentView(dig_sys_hint);
    }


    /**
     * 设置消息内容
     *
     * @param message 文字
     */
    public void setMessage(String message) {
        setMessageAndColor(message, 0);
    }

    /**
     * 设置消息内容和颜色
     *
     * @param message 文字
     * @param color   如`Color.Blue`，可不传为默认颜色
     */
    public void setMessageAndColor(String message, int color) {
        if (messageText != null) {
            messageText.setText(message);
            // 0 keeps the layout's color. As a result, a color whose int value is 0 cannot be
            // applied through this method.
            if (color != 0) {
                messageText.setTextColor(color);
            }
        }
    }

    /**
     * 设置顶部标题
     *
     * @param title 文字
     */
    public void setTitle(String title) {
        // Because it takes a String, calls with a String argument bind to this overload rather
        // than Dialog.setTitle(CharSequence). They set the layout's title view, not the window
        // title.
        setTitleAndColor(title, 0);
    }

    /**
     * 设置顶部标题和颜色
     *
     * @param title 文字
     * @param color 如`Color.Blue`，可不传为默认颜色
     */
    public void setTitleAndColor(String title, int color) {
        if (titleText != null) {
            titleText.setText(title);
            if (color != 0) {
                titleText.setTextColor(color);
            }
        }
    }

    /**
     * 设置左侧Cancel按钮
     *
     * @param title    按钮title
     * @param color    按钮颜色
     * @param listener 点击事件回调
     */
    public void setCancelButton(String title, int color, CancelClickListener listener) {
        if (cancelText != null) {
            cancelText.setVisibility(View.VISIBLE);
            if (color != 0) {
                cancelText.setTextColor(color);
            }
            cancelText.setText(title);
            // A later call replaces the earlier callback. Passing null leaves the button visible
            // but inert.
            cancelListener = listener;
        }
    }


    /**
     * 设置右侧Sure按钮
     *
     * @param title    按钮title
     * @param color    按钮颜色
     * @param listener 点击事件回调
     */
    public void setSureButton(String title, int color, SureClickListener listener) {
        if (sureText != null) {
            sureText.setVisibility(View.VISIBLE);
            if (color != 0) {
                sureText.setTextColor(color);
            }
            sureText.setText(title);
            sureListener = listener;
        }
    }

    @Override
    public void show() {
        super.show();

        // The context must be an Activity because of the cast. The width is set after super.show()
        // on every show, so a 1080-pixel-wide display gives a 777-pixel dialog.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int)(display.getWidth() * 0.72);
        getWindow().setAttributes(params);

    }

    /**
     * 回调
     */
    public interface CancelClickListener {
        void onClick(Dialog dialog, View view, String title);
    }

    public interface SureClickListener {
        void onClick(Dialog dialog, View view, String title);
    }
}
