/*
 * Shows a confirm dialog and passes button taps to a single listener. The constructor applies the
 * theme and calls setupViews, which inflates the layout into the window, keeps the views in
 * protected fields and wires both buttons. The setters then change texts, colours, visibility,
 * line limit and width of those views. Only the two buttons reach the listener, each calling it
 * before dismiss.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import net.dravator.mainclient.R;

/**
 * Two-button confirm dialog (title, message, confirm and cancel). Both buttons dismiss the dialog
 * after telling the listener. Subclasses may use their own layout by overriding setupViews.
 */
public class ConfirmDialog extends android.app.Dialog {

    public interface ConfirmDialogListener {
        void onConfirm();

        default void onCancel() {
        }
    }

    /**
     * Neither sub-interface adds a method, so an implementation of any of the three can be passed
     * to setListener.
     */
    public interface OnDialogClickListener extends ConfirmDialogListener {
    }

    public interface OnConfirmListener extends ConfirmDialogListener {
    }

    public enum DialogStyle {
        /** 普通确认 */
        NORMAL,
        /** 提醒：标题加粗 */
        REMIND
    }

    protected View rootLayout;
    protected TextView titleText;
    protected TextView contentText;
    protected TextView cancelText;
    protected TextView sureText;
    protected ConfirmDialogListener listener;

    public ConfirmDialog(@NonNull Context context) {
        this(context, R.style.dialogNickName);
    }

    public ConfirmDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        // setupViews runs inside the constructor, before a subclass's own fields are initialised,
        // so an override must not rely on them; it still has to assign the four text views, which
        // the setters use without null checks.
        setupViews();
    }

    protected void setupViews() {
        Window window = getWindow();
        window.setContentView(R.layout.dig_confirm);
        rootLayout = window.findViewById(R.id.ll_root);
        titleText = window.findViewById(R.id.tvTitle);
        contentText = window.findViewById(R.id.tvContent);
        cancelText = window.findViewById(R.id.cancelTV);
        sureText = window.findViewById(R.id.sureTV);
        cancelText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
        sureText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }

    /**
     * Empty title hides the title; a null button text keeps the layout's own label, an empty cancel
     * text hides the cancel button.
     */
    public void setContent(String title, String content, String confirm, String cancel) {
        titleText.setText(title == null ? "" : title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentText.setText(content == null ? "" : content);
        if (confirm != null) {
            sureText.setText(confirm);
        }
        // Null leaves the cancel label and visibility unchanged; "" sets an empty label and hides
        // the button, so setContent(title, message, null, "") gives a confirm-only dialog.
        if (cancel != null) {
            cancelText.setText(cancel);
            cancelText.setVisibility(cancel.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Colour resources of title, message, confirm and cancel texts.
     */
    public void setTextColors(int titleColorRes, int contentColorRes, int confirmColorRes, int cancelColorRes) {
        // Each argument is a colour resource id resolved through ContextCompat.getColor, not a
        // colour value; an id that does not exist makes the lookup throw.
        titleText.setTextColor(ContextCompat.getColor(getContext(), titleColorRes));
        contentText.setTextColor(ContextCompat.getColor(getContext(), contentColorRes));
        sureText.setTextColor(ContextCompat.getColor(getContext(), confirmColorRes));
        cancelText.setTextColor(ContextCompat.getColor(getContext(), cancelColorRes));
    }

    public void setConfirmTextColor(int colorRes) {
        sureText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * @param cancelVisible  whether the cancel button shows
     * @param confirmVisible whether the confirm button shows
     */
    public void setStyle(DialogStyle style, boolean cancelVisible, boolean confirmVisible) {
        // REMIND makes the title bold and NORMAL resets it, in the default family since the
        // typeface argument is null. The two flags overwrite whatever visibility setContent chose
        // for the buttons.
        titleText.setTypeface(null, style == DialogStyle.REMIND ? Typeface.BOLD : Typeface.NORMAL);
        cancelText.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        sureText.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);
    }

    public void setMaxContentLines(int maxLines) {
        // Zero or a negative count is ignored, keeping whatever line limit the layout or an
        // earlier call set.
        if (maxLines > 0) {
            contentText.setMaxLines(maxLines);
        }
    }

    public void setContainerWidth(int width) {
        // The width is a raw LayoutParams value (pixels, or MATCH_PARENT / WRAP_CONTENT); nothing
        // happens when the layout has no ll_root or it has no params yet.
        if (rootLayout != null && rootLayout.getLayoutParams() != null) {
            rootLayout.getLayoutParams().width = width;
            rootLayout.requestLayout();
        }
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }
}
