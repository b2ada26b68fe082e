/*
 * Shows an alert with a title row, content text, an icon and one or two buttons, built on
 * ConfirmDialog. setupViews, an override of the parent's hook, sets the dig_push_alert layout on
 * the window, binds the inherited and local view fields, hides the icon and makes each button
 * notify the listener and then dismiss. setContent fills the texts and setVisibilities shows or
 * hides the title row, content and buttons.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import net.dravator.mainclient.R;

public class TipDialog extends ConfirmDialog {

    protected LinearLayout bottomButtons;
    protected View titleDivider;
    protected View buttonDivider;
    protected ImageView iconView;
    protected View contentDivider;
    protected RelativeLayout titleRow;

    public TipDialog(@NonNull Context context) {
        // Defaults to the dialogNickName style.
        this(context, R.style.dialogNickName);
    }

    public TipDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    /**
     * Both false hides the whole bar; one true hides the other button and the divider between
     * them. Both true only shows the bar, so a button hidden by an earlier single-button call
     * stays hidden.
     */
    private void updateButtonsVisibility(boolean cancelVisible, boolean sureVisible) {
        if (!cancelVisible && !sureVisible) {
            bottomButtons.setVisibility(View.GONE);
        } else if (cancelVisible && sureVisible) {
            bottomButtons.setVisibility(View.VISIBLE);
        } else if (cancelVisible) {
            sureText.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        } else {
            cancelText.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }
    }

    private void setContentVisible(boolean visible) {
        // Returns quietly if the views are not yet bound.
        if (null == contentText) return;
        contentText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setTitleRowVisible(boolean visible) {
        if (null == titleRow || null == titleDivider) return;
        titleRow.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupViews() {
        Window window = getWindow();
        // The layout is set on the window directly, and all later lookups read from the window.
        window.setContentView(R.layout.dig_push_alert);
        rootLayout = window.findViewById(R.id.ll_root);
        bottomButtons = window.findViewById(R.id.ll_bottom_btns);
        titleRow = window.findViewById(R.id.rl_title_row);
        titleText = window.findViewById(R.id.tvTitle);
        cancelText = window.findViewById(R.id.cancelTV);
        sureText = window.findViewById(R.id.sureTV);
        contentText = window.findViewById(R.id.tvContent);
        buttonDivider = window.findViewById(R.id.line_btns_divider);
        contentDivider = window.findViewById(R.id.line_content_divider);
        titleDivider = window.findViewById(R.id.line_title_divider);
        iconView = window.findViewById(R.id.iv_type);
        // Hidden by default; setIconResource sets an image but does not change this visibility.
        iconView.setVisibility(View.GONE);


        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and dismiss happens even with no listener.
                if (null != listener) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    @Override
    public void setMaxContentLines(int maxLines) {
        // Negative values are ignored; zero is passed through.
        if (maxLines < 0) return;
        contentText.setMaxLines(maxLines);
    }

    @Override
    public void setContainerWidth(int width) {
        // Changes the existing params in place, so requestLayout is needed for the new width to
        // apply.
        rootLayout.getLayoutParams().width = width;
        rootLayout.requestLayout();
    }

    public void setIconResource(@DrawableRes int icoResId) {
        // Ids of 0 or less and an unbound icon view are ignored.
        if (icoResId > 0 && null != iconView) {
            iconView.setImageResource(icoResId);
        }
    }

    public void setContent(String title, String content, String confirm, String cancel, int icoResId) {

        // Null title or content is shown as empty text.
        titleText.setText(null == title ? "" : title);
        contentText.setText(null == content ? "" : content);

        // An empty or null label keeps the button's current text.
        if (!TextUtils.isEmpty(confirm)) {
            sureText.setText(confirm);
        }

        if (!TextUtils.isEmpty(cancel)) {
            cancelText.setText(cancel);
        }

        setIconResource(icoResId);
    }

    public void setVisibilities(boolean titleVisible, boolean contentVisible, boolean cancelVisible, boolean sureVisible) {
        setTitleRowVisible(titleVisible);
        setContentVisible(contentVisible);
        updateButtonsVisibility(cancelVisible, sureVisible);
    }
}
