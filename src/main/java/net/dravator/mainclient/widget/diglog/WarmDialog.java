package net.dravator.mainclient.widget.diglog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.dravator.mainclient.R;

/**
 * A reminder dialog with a title, a message and a confirm and a cancel button; the listener
 * hears which button was pressed, and either closes the dialog.
 */
public class WarmDialog extends Dialog implements View.OnClickListener {

    /** Kinds of reminder the dialog is shown as. */
    public enum DialogType {
        REMIND
    }

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView btnSure;
    private final TextView btnCancel;
    private OnActionBtnClickListener actionBtnClickListener;

    public WarmDialog(Context context) {
        super(context, R.style.bad_news_dig);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.warm_dialog_layout, null);
        tvTitle = (TextView) view.findViewById(R.id.tvDigTitle);
        tvContent = (TextView) view.findViewById(R.id.tvDigContent);
        btnSure = (TextView) view.findViewById(R.id.btnDigSure);
        btnCancel = (TextView) view.findViewById(R.id.btnDigCancel);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        setContentView(view);
    }

    /** Which parts show: the title and the cancel button. */
    public void setDigShowStyle(DialogType type, boolean showTitle, boolean showCancel) {
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    public void setDigViewTxt(String title, String content, String sureText, String cancelText) {
        tvTitle.setText(title);
        tvContent.setText(content);
        btnSure.setText(sureText);
        btnCancel.setText(cancelText);
    }

    /** Colour resources of the title, the confirm button, the cancel button and the message. */
    public void setDialogTxtColor(int titleColorId, int sureColorId, int cancelColorId, int contentColorId) {
        tvTitle.setTextColor(getContext().getResources().getColor(titleColorId));
        btnSure.setTextColor(getContext().getResources().getColor(sureColorId));
        btnCancel.setTextColor(getContext().getResources().getColor(cancelColorId));
        tvContent.setTextColor(getContext().getResources().getColor(contentColorId));
    }

    public void setActionBtnClickListener(OnActionBtnClickListener listener) {
        actionBtnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (actionBtnClickListener == null) {
            return;
        }
        if (v == btnSure) {
            actionBtnClickListener.onSure();
        } else {
            actionBtnClickListener.onCancel();
        }
    }

    /**
     * Told which button of the dialog was pressed.
     */
    public interface OnActionBtnClickListener {
        void onSure();

        void onCancel();
    }
}
