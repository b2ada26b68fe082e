/*
 * Inflates title_bar into itself and drives its title text, container background and two
 * ImgBtnWithTxt buttons. The "Only" setters clear the other half of a button before setting one
 * half. setLeftButton and setRightBtn set both halves and the click listener together. Each
 * button's own visibility is set from the same content test, so a button with neither icon nor
 * text is gone along with its children.
 */
package com.dravator.xinhuasdk.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.binding.TitleBarBinding;

/**
 * Title bar of the title screens (layout title_bar): a left button, a centred title and a right
 * button. A button with neither icon nor text stays hidden.
 */
public class TitleBar extends RelativeLayout {
    private final TitleBarBinding binding;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = TitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public TextView getTitle() {
        return binding.titleText;
    }

    public void setTitle(CharSequence title) {
        binding.titleText.setText(title);
    }

    public void setTitle(@StringRes int resId) {
        binding.titleText.setText(resId);
    }

    public void setTitleColor(@ColorInt int color) {
        binding.titleText.setTextColor(color);
    }

    /**
     * Sets the background on the inflated container view, not on this layout.
     */
    public void setTitleBarBackgroundRes(int resId) {
        binding.container.setBackgroundResource(resId);
    }

    // Left button.

    public void setLeftBtnOnlyImage(@DrawableRes int resId) {
        // Clearing the text first hides any earlier text, leaving only the icon. resId 0 also
        // hides the whole button.
        binding.titleLeftBtn.setText(null);
        binding.titleLeftBtn.setImage(resId);
        binding.titleLeftBtn.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public void setLeftBtnOnlyText(CharSequence text) {
        // 0 hides any earlier icon, leaving only the text.
        binding.titleLeftBtn.setImage(0);
        binding.titleLeftBtn.setText(text);
        binding.titleLeftBtn.setVisibility(text != null && text.length() > 0 ? VISIBLE : GONE);
    }

    public void setLeftBtnOnClickListen(OnClickListener listener) {
        binding.titleLeftBtn.setOnClickListener(listener);
    }

    /**
     * Text, icon and click of the left button at once.
     */
    public void setLeftButton(CharSequence text, @DrawableRes int resId, OnClickListener listener) {
        binding.titleLeftBtn.setText(text);
        binding.titleLeftBtn.setImage(resId);
        // && binds tighter than ||, so the button shows when there is an icon or non-empty text.
        // Example: ("", 0) is gone, while ("Back", 0) shows text only.
        binding.titleLeftBtn.setVisibility(resId != 0 || text != null && text.length() > 0 ? VISIBLE : GONE);
        binding.titleLeftBtn.setOnClickListener(listener);
    }

    // Right button.

    public void setRightBtnOnlyImage(@DrawableRes int resId) {
        binding.titleRightBtn.setText(null);
        binding.titleRightBtn.setImage(resId);
        binding.titleRightBtn.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public void setRightBtnOnlyText(CharSequence text) {
        binding.titleRightBtn.setImage(0);
        binding.titleRightBtn.setText(text);
        binding.titleRightBtn.setVisibility(text != null && text.length() > 0 ? VISIBLE : GONE);
    }

    public void setRightBtnOnlyText(@StringRes int resId) {
        // getText keeps any styling in the string resource.
        setRightBtnOnlyText(getContext().getText(resId));
    }

    public void setRightBtnOnClickListen(OnClickListener listener) {
        binding.titleRightBtn.setOnClickListener(listener);
    }

    public void setRightBtn(CharSequence text, @DrawableRes int resId, OnClickListener listener) {
        binding.titleRightBtn.setText(text);
        binding.titleRightBtn.setImage(resId);
        binding.titleRightBtn.setVisibility(resId != 0 || text != null && text.length() > 0 ? VISIBLE : GONE);
        binding.titleRightBtn.setOnClickListener(listener);
    }

    public void setRightBtnTextColor(@ColorInt int color) {
        binding.titleRightBtn.setTextColor(color);
    }

    /**
     * A disabled right button shows its text dimmed and takes no clicks.
     */
    public void setRightBtnTextEnabled(boolean enabled) {
        // setEnabled reaches the icon and text through ImgBtnWithTxt, and setClickable stops taps.
        // The alpha of 0.4 dims the whole button, icon included.
        binding.titleRightBtn.setEnabled(enabled);
        binding.titleRightBtn.setClickable(enabled);
        binding.titleRightBtn.setAlpha(enabled ? 1f : 0.4f);
    }
}
