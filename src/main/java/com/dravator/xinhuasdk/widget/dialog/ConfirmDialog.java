/*
 * Shows a modal prompt with an optional title, an optional message and one or two buttons,
 * configured through a nested builder. The builder only records options in fields. build() makes a
 * fresh dialog, whose constructor has already inflated the binding and wired the button and text
 * handlers, then copies each set option onto the binding's views. Options left at zero or null
 * keep what the layout defines. Each button press first dismisses the dialog and then, if a
 * listener was set, calls the matching listener method.
 */
package com.dravator.xinhuasdk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.CommonDialogBinding;

/**
 * The app's two-button prompt (layout layout_dialog_common): title, message, a cancel and a
 * confirm button (one of them hidden when its text is empty). Built with ConfirmDialogBuilder;
 * the ConfirmDialogListener hears which button was pressed. Both buttons close the dialog.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Button events: a confirm press calls onConfirm, a cancel press onCancel; screens override
     * the ones they use.
     */
    public abstract static class ConfirmDialogListener {
        public void onConfirm() {
        }

        public void onCancel() {
        }

        /**
         * Text of the input line as it changes.
         */
        public void onInput(String text) {
        }
    }

    /**
     * Views of the inflated layout. The builder reaches this private field directly to apply its
     * options after construction.
     */
    private final CommonDialogBinding binding;
    /**
     * Set by build() after the constructor has wired the handlers. The handlers read it at event
     * time and check it for null, so a dialog without a listener still closes on a press.
     */
    private ConfirmDialogListener listener;

    /**
     * Private, so dialogs come only from ConfirmDialogBuilder.build().
     */
    private ConfirmDialog(@NonNull Context context) {
        super(context);
        // Has to run before setContentView, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CommonDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // The dialog is dismissed before the callback, so it is already closing when onConfirm
        // runs.
        binding.confirmButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        binding.cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fires after every change to the text, including text set in code, and passes the
            // whole current text rather than only the changed part.
            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onInput(s.toString());
                }
            }
        });
    }

    /**
     * Lets a caller change the message view after build(), beyond the size, color and padding the
     * builder offers.
     */
    public android.widget.TextView getContentTextView() {
        return binding.contentText;
    }

    /**
     * Collects options in fields. A zero size, color or width, or a null padding, means "leave the
     * layout's value".
     */
    public static class ConfirmDialogBuilder {
        private final Context context;
        /**
         * Handed to Dialog.setCancelable in build(). A dialog cancelled outside its buttons, such
         * as with the back key, closes without calling onCancel or onConfirm.
         */
        private boolean cancelable = true;
        private CharSequence title;
        private int titleSize;
        private int[] titlePadding;
        private CharSequence message;
        private int messageSize;
        /**
         * A raw color value, not a resource. Only nonzero values are applied, since 0 stands for
         * unset.
         */
        private int messageColor;
        private int[] messagePadding;
        /**
         * Default button texts. An empty or null cancel text hides the cancel button and its
         * divider in build().
         */
        private CharSequence cancelText = "取消";
        private CharSequence confirmText = "确定";
        /**
         * Color resource ids, resolved with ContextCompat.getColor in build(). A value of 0 keeps
         * the layout's colors.
         */
        private int cancelColorRes;
        private int confirmColorRes;
        private int cancelTextSize;
        private int confirmTextSize;
        private int widthDp;
        private ConfirmDialogListener listener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Size in sp.
         */
        public ConfirmDialogBuilder setTitleSize(int sp) {
            this.titleSize = sp;
            return this;
        }

        /**
         * Padding in pixels: left, top, right, bottom.
         */
        public ConfirmDialogBuilder setTitlePadding(int left, int top, int right, int bottom) {
            this.titlePadding = new int[]{left, top, right, bottom};
            return this;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setMessageSize(int sp) {
            this.messageSize = sp;
            return this;
        }

        /**
         * A color value (not a resource).
         */
        public ConfirmDialogBuilder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        public ConfirmDialogBuilder setMessagePadding(int left, int top, int right, int bottom) {
            this.messagePadding = new int[]{left, top, right, bottom};
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(CharSequence text) {
            this.cancelText = text;
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(CharSequence text) {
            this.confirmText = text;
            return this;
        }

        /**
         * Only a confirm button, with this text.
         */
        public ConfirmDialogBuilder setPositiveButton(CharSequence text) {
            // With no cancel text, build() hides the cancel button and the vertical divider,
            // leaving the confirm button alone.
            this.cancelText = null;
            return setPositiveText(text);
        }

        /**
         * Button texts: one text gives a single confirm button, two give cancel then confirm.
         * Null or empty keeps the defaults.
         */
        public ConfirmDialogBuilder setButtons(String[] texts) {
            // Example: {"OK"} gives one confirm button "OK". {"No", "Yes", "Later"} gives cancel
            // "No" and confirm "Yes", and the third entry is ignored.
            if (texts == null || texts.length == 0) return this;
            if (texts.length == 1) return setPositiveButton(texts[0]);
            this.cancelText = texts[0];
            this.confirmText = texts[1];
            return this;
        }

        /**
         * Color resources of the button texts.
         */
        public ConfirmDialogBuilder setNegativeColor(int colorRes) {
            this.cancelColorRes = colorRes;
            return this;
        }

        public ConfirmDialogBuilder setPositiveColor(int colorRes) {
            this.confirmColorRes = colorRes;
            return this;
        }

        public ConfirmDialogBuilder setNegativeTextSize(int sp) {
            this.cancelTextSize = sp;
            return this;
        }

        public ConfirmDialogBuilder setPositiveTextSize(int sp) {
            this.confirmTextSize = sp;
            return this;
        }

        /**
         * Width of the dialog in dp (default: as the layout says).
         */
        public ConfirmDialogBuilder setWidth(int dp) {
            this.widthDp = dp;
            return this;
        }

        public ConfirmDialogBuilder setListener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current fields, so one builder can
         * produce several dialogs.
         */
        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            CommonDialogBinding b = dialog.binding;
            dialog.listener = listener;
            dialog.setCancelable(cancelable);
            // An empty or null title removes the title view from the layout (GONE) rather than
            // leaving a blank line.
            b.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            b.titleText.setText(title);
            // Sizes are in sp. Only positive values replace the layout's size, so 0 or a negative
            // value keeps it.
            if (titleSize > 0) b.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            // The values go straight to setPadding, so they are pixels in left, top, right, bottom
            // order.
            if (titlePadding != null) b.titleText.setPadding(titlePadding[0], titlePadding[1], titlePadding[2], titlePadding[3]);
            b.contentText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            b.contentText.setText(message);
            if (messageSize > 0) b.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
            if (messageColor != 0) b.contentText.setTextColor(messageColor);
            if (messagePadding != null) b.contentText.setPadding(messagePadding[0], messagePadding[1], messagePadding[2], messagePadding[3]);
            // The input line is hidden on every dialog this builder makes.
            b.input.setVisibility(View.GONE);
            // The divider follows the cancel button, so a single-button dialog shows no stray
            // line.
            boolean hasCancel = !TextUtils.isEmpty(cancelText);
            b.cancelButton.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
            b.verticalLine.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
            b.cancelButton.setText(cancelText);
            b.confirmButton.setText(confirmText);
            if (cancelColorRes != 0) b.cancelButton.setTextColor(ContextCompat.getColor(context, cancelColorRes));
            if (confirmColorRes != 0) b.confirmButton.setTextColor(ContextCompat.getColor(context, confirmColorRes));
            if (cancelTextSize > 0) b.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
            if (confirmTextSize > 0) b.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, confirmTextSize);
            // getWindow() is checked for null before sizing, and the height stays WRAP_CONTENT.
            if (widthDp > 0 && dialog.getWindow() != null) {
                // Converts dp to px by density and truncates the result. For example, 300 dp at
                // density 2.75 gives 825 px, and 281 dp at 1.5 gives 421.5, cut to 421.
                int px = (int) (widthDp * context.getResources().getDisplayMetrics().density);
                dialog.getWindow().setLayout(px, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
