/*
 * Shows a modal progress dialog with a title, a numeric progress bar scaled to 100 and a hide
 * action. The constructor inflates the layout and finds the views once, so setTitles and
 * setProgress work as soon as the dialog is built, even before show. A click on the hide text
 * reports to the optional listener and then dismisses.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.vector.update_app.view.NumberProgressBar;

import net.dravator.mainclient.R;

public class AccurateProgressDialog extends Dialog {

    protected AccurateProgressListener listener;

    protected TextView hideTaskText, titleText;

    NumberProgressBar progressBar;

    public AccurateProgressDialog(Context context) {
        this(context, R.style.dialogNickName);
    }


    public AccurateProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    public AccurateProgressListener getListener() {
        return listener;
    }

    protected void initView() {
        Window window = getWindow();
        window.setContentView(R.layout.dig_accurate_progress);
        titleText = window.findViewById(R.id.tv_task_title);
        hideTaskText = window.findViewById(R.id.tv_hide_task);

        progressBar = window.findViewById(R.id.numberProgressBar);
        // Fixes the scale at 0 to 100, so callers pass a percentage; setProgress clamps against
        // this value.
        progressBar.setMax(100);

        hideTaskText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, and the dialog dismisses after the click either way.
                if (listener != null){
                    listener.onHide();
                }
                dismiss();
            }
        });
    }

    public void setListener(AccurateProgressListener listener) {
        this.listener = listener;
    }

    public void setTitles(String title, String hideText){
        // A null hideText falls back to the built-in default label; the title is set as given.
        hideTaskText.setText(hideText == null ? "隐藏到后台" : hideText);
        titleText.setText(title);
    }

    public void setProgress(int progress){
        // Values above the max are clamped, e.g. 150 becomes 100; values at or below it, negatives
        // included, pass through unchanged.
        int p = progress >= progressBar.getMax() ? progressBar.getMax() : progress;
        progressBar.setProgress(p);
    }

    public interface AccurateProgressListener {
        void onHide(); // 隐藏任务
        void onCancel();
    }
}
