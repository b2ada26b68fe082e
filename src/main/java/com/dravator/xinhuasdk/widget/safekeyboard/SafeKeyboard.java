/*
 * Builds an in-app key panel from a Builder and adds it to the activity's content view once,
 * hidden. After that it only switches the panel between visible and gone. Each show() picks a
 * layout by type, optionally shuffles its digit keys, and remembers the target field. Key presses
 * then edit that field's text at its cursor through the KeyboardView callbacks. A
 * KeyboardStateListener hears only real visibility changes, so repeated show() calls while the
 * panel is open report nothing.
 */
package com.dravator.xinhuasdk.widget.safekeyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dravator.xinhuasdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.SafeKeyboardBinding;

/**
 * In-app keyboard for sensitive input (phone numbers, passwords) so the system keyboard never
 * sees the keys: a KeyboardView (layout safekeyboardview) put at the bottom of the activity. Type
 * {@link #TYPE_NUMBER} is a number pad (xml/safe_keyboard_number), any other type letters and
 * digits (xml/safe_keyboard_letter). Digits can be shuffled each time it opens.
 */
public class SafeKeyboard implements KeyboardView.OnKeyboardActionListener {
    public static final int STATE_HIDE = 0;
    public static final int STATE_SHOW = 1;
    public static final int TYPE_NUMBER = 1;

    private final Activity mActivity;
    private final SafeKeyboardBinding mBinding;
    private final boolean mShuffleKeys;
    private final boolean mHideOnOutsideTouch;
    private final int mInputMode;
    private final KeyboardStateListener mStateListener;
    private int mKeyboardType;
    /**
     * Field currently being typed into. Each show() replaces it, and onKey and onText use it; both
     * do nothing while it is null.
     */
    private EditText mEditText;

    private SafeKeyboard(Builder builder) {
        mActivity = builder.activity;
        mShuffleKeys = builder.shuffleKeys;
        mHideOnOutsideTouch = builder.hideOnOutsideTouch;
        mInputMode = builder.inputMode;
        mStateListener = builder.stateListener;
        mKeyboardType = builder.keyboardType;
        mEditText = builder.editText;
        mBinding = SafeKeyboardBinding.inflate(LayoutInflater.from(mActivity));
        mBinding.keyboard.setPreviewEnabled(builder.showPreview);
        mBinding.keyboard.setOnKeyboardActionListener(this);
        // android.R.id.content is a FrameLayout, so Gravity.BOTTOM in these params pins the panel
        // to the bottom, over the activity layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        content.addView(mBinding.getRoot(), params);
        mBinding.getRoot().setVisibility(View.GONE);
        // An input mode of 0, the Builder default, leaves the field's own input type alone.
        if (mEditText != null && mInputMode != 0) {
            mEditText.setInputType(mInputMode);
        }
        if (mHideOnOutsideTouch) {
            // Child 0 is the first child of content; the panel itself was just appended after any
            // existing children. A click on that view hides the panel, and setOnClickListener
            // replaces any click listener it had.
            content.getChildAt(0).setOnClickListener(v -> hide());
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public boolean isShowing() {
        return mBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    public void show(EditText editText) {
        show(editText, mKeyboardType);
    }

    /**
     * Opens the keyboard of the given type for the field (the system keyboard stays closed).
     */
    public void show(EditText editText, int keyboardType) {
        if (editText == null) return;
        mEditText = editText;
        mKeyboardType = keyboardType;
        // Stops the system keyboard from opening when the field gets focus; the next call closes
        // one that is already open.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // A fresh Keyboard is parsed on every show. Shuffling therefore always starts from the XML
        // order, and the layout follows the type given to this call.
        Keyboard keyboard = new Keyboard(mActivity, keyboardType == TYPE_NUMBER
                ? R.xml.safe_keyboard_number : R.xml.safe_keyboard_letter);
        if (mShuffleKeys) shuffleDigits(keyboard);
        mBinding.keyboard.setKeyboard(keyboard);
        // Visibility is read before it changes, so STATE_SHOW is sent only on a change from hidden
        // to shown. Showing for another field while the panel is open sends nothing.
        boolean wasShowing = isShowing();
        mBinding.getRoot().setVisibility(View.VISIBLE);
        if (!wasShowing && mStateListener != null) mStateListener.onboardStateChange(STATE_SHOW, editText);
    }

    public void hide() {
        // Returning early limits STATE_HIDE to one report per opening.
        if (!isShowing()) return;
        mBinding.getRoot().setVisibility(View.GONE);
        if (mStateListener != null) mStateListener.onboardStateChange(STATE_HIDE, mEditText);
    }

    /**
     * Only codes and labels move, not the keys, so key positions stay the same and the digits on
     * them change. Keys whose first code is '0' to '9' (48 to 57) are collected, and their codes
     * are shuffled and written back. Example: three keys showing 1, 2, 3 might get codes 51, 49,
     * 50 and then show and type 3, 1, 2. All other keys are untouched.
     */
    private static void shuffleDigits(Keyboard keyboard) {
        List<Keyboard.Key> digitKeys = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes != null && key.codes.length > 0 && key.codes[0] >= '0' && key.codes[0] <= '9') {
                digitKeys.add(key);
            }
        }
        List<Integer> digits = new ArrayList<>();
        for (Keyboard.Key key : digitKeys) digits.add(key.codes[0]);
        Collections.shuffle(digits);
        for (int i = 0; i < digitKeys.size(); i++) {
            int code = digits.get(i);
            digitKeys.get(i).codes = new int[]{code};
            digitKeys.get(i).label = String.valueOf((char) code);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (mEditText == null) return;
        Editable editable = mEditText.getText();
        // getSelectionStart() is -1 when the field has no cursor, hence the Math.max below. With a
        // selection, only its start is used and the selected text is not replaced.
        int start = mEditText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Deletes the one character before the cursor. At position 0 there is nothing to
            // delete.
            if (editable != null && start > 0) editable.delete(start - 1, start);
        } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
            hide();
        } else if (primaryCode > 0 && editable != null) {
            editable.insert(Math.max(start, 0), String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        if (mEditText != null && mEditText.getText() != null) {
            mEditText.getText().insert(Math.max(mEditText.getSelectionStart(), 0), text);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Defaults are the number pad, no shuffle, no preview, no outside-touch hiding, input mode 0
     * and no listener. build() attaches a panel to the activity at once, so each build adds
     * another panel.
     */
    public static class Builder {
        private final Activity activity;
        private boolean shuffleKeys;
        private boolean showPreview;
        private boolean hideOnOutsideTouch;
        private EditText editText;
        private int keyboardType = TYPE_NUMBER;
        private int inputMode;
        private KeyboardStateListener stateListener;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setShuffleKeys(boolean shuffle) {
            this.shuffleKeys = shuffle;
            return this;
        }

        public Builder setShowPreview(boolean show) {
            this.showPreview = show;
            return this;
        }

        public Builder setHideOnOutsideTouch(boolean hide) {
            this.hideOnOutsideTouch = hide;
            return this;
        }

        public Builder setEditText(EditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setKeyboardType(int type) {
            this.keyboardType = type;
            return this;
        }

        /**
         * Input type (android.text.InputType) given to the builder's field.
         */
        public Builder setInputMode(int mode) {
            this.inputMode = mode;
            return this;
        }

        public Builder setKeyboardStateListener(KeyboardStateListener listener) {
            this.stateListener = listener;
            return this;
        }

        public SafeKeyboard build() {
            return new SafeKeyboard(this);
        }
    }
}
