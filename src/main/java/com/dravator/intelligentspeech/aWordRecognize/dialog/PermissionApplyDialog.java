/*
 * Shows a title and a text about a permission request in a dialog pinned to the top of the window.
 * Both strings are kept from the constructor and placed into the layout's views in onCreate.
 */
package com.dravator.intelligentspeech.aWordRecognize.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.dravator.intelligentspeech.R;

public class PermissionApplyDialog extends Dialog {


    private String title;
    private String content;


    public PermissionApplyDialog(Context context, String title, String content) {
        super(context, R.style.permission_apply_dialog);
        this.title = title;
        this.content = content;
        // Back presses and outside touches cannot close it, so whoever shows it must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.TOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speech_layout_permission_apply_inform);
        TextView tvTitle = findViewById(R.id.tv_inform_title);
        TextView tvContent = findViewById(R.id.tv_inform_content);
        tvTitle.setText(title);
        tvContent.setText(content);
    }
}
