package com.dravator.xinhuasdk.widget.safekeyboard;

import android.widget.EditText;

/**
 * Told when the safe keyboard opens ({@link SafeKeyboard#STATE_SHOW}) or closes
 * ({@link SafeKeyboard#STATE_HIDE}) for an input field.
 */
public interface KeyboardStateListener {
    void onboardStateChange(int state, EditText editText);
}
