/*
 * Bottom-sheet dialog with three buttons: pick photo, take photo and cancel. A tap is reported to
 * a HeadSelectListener as one of the int constants PICK_PHOTO, TAKE_PHOTO or CANCEL. Both
 * constructors store the context and build the window the same way, and all clicks go through the
 * dialog's own onClick. A click never dismisses the dialog, so the listener decides whether to
 * close it.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import net.dravator.mainclient.R;

/**
 * 底部动画的对话框
 */
public class HeadSelectDialog extends Dialog implements View.OnClickListener {
    /**
     * 页面参数
     */
    public static final int PICK_PHOTO = 0;
    /**
     * These values differ from SaveSelectDialog's constants of the same names, so a listener must
     * compare against HeadSelectDialog's fields.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CANCEL = 2;

    private Context context;

    private Button pickButton;
    private Button takeButton;
    private Button cancelButton;

    /**
     * 控件点击监听
     */
    private HeadSelectListener listener;

    public HeadSelectListener getListener() {
        return listener;
    }

    public void setListener(HeadSelectListener listener) {
        this.listener = listener;
    }


    public HeadSelectDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HeadSelectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        Window dialog_window = getWindow();
        dialog_window.setGravity(Gravity.BOTTOM);//显示在底部
        dialog_window.setWindowAnimations(R.style.dialog_anim);
        // Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges
        // instead of being inset by the window background's padding.
        dialog_window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialog_window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog_window.setAttributes(layoutParams);

        // The buttons are looked up only after the content is set, because before that the window
        // holds no such views.
        dialog_window.setContentView(R.layout.select_head_dialog);
        pickButton = dialog_window.findViewById(R.id.btn_pick_photo);
        takeButton = dialog_window.findViewById(R.id.btn_take_photo);
        cancelButton = dialog_window.findViewById(R.id.btn_cancel);

        pickButton.setOnClickListener(this);
        takeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener every tap is ignored. An id other than the three buttons matches no
        // case and produces no callback.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onItemClick(CANCEL);
                }
                break;
            case R.id.btn_pick_photo:
                if (listener != null) {
                    listener.onItemClick(PICK_PHOTO);
                }
                break;
            case R.id.btn_take_photo:
                if (listener != null) {
                    listener.onItemClick(TAKE_PHOTO);
                }
                break;
        }
    }

    /**
     * 回调
     */
    public interface HeadSelectListener {
        void onItemClick(int itemId);
    }
}
