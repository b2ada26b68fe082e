/*
 * Inflates an input field and a counter label into this vertical layout. A watcher on the field
 * rewrites the label as length/max after every edit. setMaxCount both caps input with a length
 * filter and rewrites the label at once. getText, setHint and addTextChangedListener pass straight
 * through to the inner field.
 */
package com.dravator.xinhuasdk.widget.text;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding.EditTextCountBinding;

/**
 * Text input with a counter under it (layout fj_edittext_count: etContent, tvNum) showing
 * "typed/maximum"; input stops at the maximum (100 unless setMaxCount says otherwise).
 */
public class FJEditTextCount extends LinearLayout {
    private final EditTextCountBinding binding;
    private int maxCount = 100;

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = EditTextCountBinding.inflate(LayoutInflater.from(context), this, true);
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Runs after the watcher is added, so the label is right from the start, for example 0/100
        // for an empty field.
        setMaxCount(maxCount);
    }

    public void setMaxCount(int max) {
        maxCount = max;
        // setFilters replaces every filter on the field, including any from its layout. A
        // LengthFilter checks only new edits, so text already longer than a lowered maximum stays,
        // and the label can show, for example, 120/100.
        binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        updateCount();
    }

    private void updateCount() {
        binding.tvNum.setText(binding.etContent.length() + "/" + maxCount);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        binding.etContent.addTextChangedListener(watcher);
    }

    public String getText() {
        return binding.etContent.getText() == null ? "" : binding.etContent.getText().toString();
    }

    public void setHint(CharSequence hint) {
        binding.etContent.setHint(hint);
    }
}
