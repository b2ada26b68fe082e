package com.dravator.xinhuasdk.widget.safekeyboard;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Put on an input field: a tap opens the safe keyboard of the given type for it instead of the
 * system keyboard.
 */
public class SafeKeyboardTouchListener implements View.OnTouchListener {
    private final SafeKeyboard mSafeKeyboard;
    private final int mKeyboardType;

    public SafeKeyboardTouchListener(SafeKeyboard safeKeyboard, int keyboardType) {
        this.mSafeKeyboard = safeKeyboard;
        this.mKeyboardType = keyboardType;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v instanceof EditText && mSafeKeyboard != null) {
            v.requestFocus();
            mSafeKeyboard.show((EditText) v, mKeyboardType);
        }
        return false;
    }
}
