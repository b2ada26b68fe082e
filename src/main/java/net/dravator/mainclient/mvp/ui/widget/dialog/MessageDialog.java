/*
 * Single-button message dialog. The caller fills the title, body and button text through
 * setContent, and tapping the button calls the optional ConfirmListener and then dismisses. All
 * constructors lead into the theme constructor, which sets up the layout, so the views exist once
 * any constructor returns.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import net.dravator.mainclient.R;

public class MessageDialog extends Dialog {

    private TextView titleText;
    private TextView contentText;
    private TextView confirmText;
    private Context context;

    private ConfirmListener listener;

    public ConfirmListener getListener() {
        return listener;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public MessageDialog(Context context) {
        this(context, R.style.dialogNickName);
    }

    public MessageDialog(Context context, float textSize) {
        this(context, R.style.dialogNickName);
        this.textSize = textSize;
        // initView() already ran with the default size, so apply it here
        if (textSize != 0)
            contentText.setTextSize(textSize);
    }

    /**
     * 0 means keep the layout's text size. Any nonzero value goes to TextView.setTextSize(float),
     * which reads it in sp.
     */
    private float textSize = 0;

    public MessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        Window window = getWindow();
        window.setContentView(R.layout.dig_alert);
        titleText = window.findViewById(R.id.tvTitle);
        confirmText = window.findViewById(R.id.sureTV);
        contentText = window.findViewById(R.id.tvContent);
        if (textSize != 0)
            contentText.setTextSize(textSize);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dismisses after the listener returns, and also when no listener is set.
                MessageDialog.this.dismiss();
            }
        });
    }

    public void setContent(String title, String content, String confirm) {
        // An empty or null title hides the title view, so no blank row is left above the content.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }
        titleText.setText(title);
        contentText.setText(content);
        // An empty or null confirm label leaves the button's current text in place.
        if (!TextUtils.isEmpty(confirm))
            confirmText.setText(confirm);
    }

    public void setConfirmTextColor(int colorId) {
        // Takes a color resource id and resolves it here, not a packed ARGB color value.
        confirmText.setTextColor(context.getResources().getColor(colorId));
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
