/*
 * Builds a two-button alert from an overridable layout and forwards button taps. The constructor
 * inflates getLayoutId(), looks up the title, message and button views by fixed ids and wires both
 * buttons. setContent and the setters change the texts afterwards, and each tap tells whichever of
 * the two listeners are set before dismissing.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import net.dravator.mainclient.R;

/**
 * Alert dialog with title, message and confirm/cancel buttons built from getLayoutId(); subclasses
 * change the layout (same view ids) and adjust the views after construction.
 */
public class BaseAlertDialog extends android.app.Dialog {

    public interface ConfirmDialogListener {
        void onConfirm();

        default void onCancel() {
        }
    }

    protected Context context;
    protected TextView titleText;
    protected TextView contentText;
    protected TextView sureText;
    protected TextView cancelText;
    private ConfirmDialogListener confirmListener;
    /**
     * A second, independent listener slot typed with ConfirmDialog's interface, so listeners
     * written for ConfirmDialog can be attached here too.
     */
    private ConfirmDialog.ConfirmDialogListener dialogClickListener;

    public BaseAlertDialog(@NonNull Context context) {
        super(context, R.style.dialogNickName);
        this.context = context;
        // getLayoutId() runs inside the constructor, before a subclass's own fields are
        // initialised, so an override should return a constant; the layout must hold all four ids
        // or the click wiring below throws a NullPointerException.
        setContentView(getLayoutId());
        titleText = findViewById(R.id.tvTitle);
        contentText = findViewById(R.id.tvContent);
        sureText = findViewById(R.id.sureTV);
        cancelText = findViewById(R.id.cancelTV);
        // Both listeners may be set at once; confirmListener is told first, then
        // dialogClickListener, and the dialog closes either way.
        sureText.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (dialogClickListener != null) {
                dialogClickListener.onConfirm();
            }
            dismiss();
        });
        cancelText.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
            if (dialogClickListener != null) {
                dialogClickListener.onCancel();
            }
            dismiss();
        });
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.dig_base_alert;
    }

    /**
     * Empty title hides the title; null button texts keep the layout's labels.
     */
    public void setContent(String title, String content, String confirm, String cancel) {
        setTitleText(title);
        setContentText(content);
        if (confirm != null) {
            sureText.setText(confirm);
        }
        if (cancel != null) {
            cancelText.setText(cancel);
        }
    }

    public void setTitleText(String title) {
        titleText.setText(title == null ? "" : title);
        // Null and "" both hide the title, since TextUtils.isEmpty treats them alike.
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContentText(String content) {
        contentText.setText(content == null ? "" : content);
    }

    public void setOnConfirmListener(ConfirmDialogListener listener) {
        this.confirmListener = listener;
    }

    public void setOnDialogClickListener(ConfirmDialog.ConfirmDialogListener listener) {
        this.dialogClickListener = listener;
    }
}
