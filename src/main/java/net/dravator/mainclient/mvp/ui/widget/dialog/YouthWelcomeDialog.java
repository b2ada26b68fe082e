/*
 * Shows a cancelable welcome popup whose layout is set up in the constructor. The enter image
 * opens the "/youth/home" route through ARouter, reports a popup click and dismisses. The close
 * image only dismisses.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.track.StatisticTracker;

public class YouthWelcomeDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    ImageView enterButton;
    ImageView closeButton;

    public YouthWelcomeDialog(Context context) {
        this(context, 0);

    }

    public YouthWelcomeDialog(Context context, int theme) {
        super(context, R.style.dialogNickName);
        this.context = context;
        
        // Back presses and outside taps close the dialog.
        setCancelable(true);
        initViews();
    }

    private void initViews() {
        // The content is set on the window during construction, so the views are looked up through
        // the window and exist before show.
        Window window = getWindow();
        window.setContentView(R.layout.view_youth_welcome);
        enterButton = window.findViewById(R.id.iv_into);
        closeButton = window.findViewById(R.id.iv_close);
        enterButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_into) {     //进入
            // Transition 0 gives no enter animation, and R.anim.splash_out animates the exit.
            // Navigation uses the context passed to the constructor.
            ARouter.getInstance().build("/youth/home")
                    .withTransition(0, R.anim.splash_out)
                    .navigation(context);
            StatisticTracker.getInstance().reportHomePopup("click","0");
            dismiss();
        } else if (id == R.id.iv_close) {   //关闭

            dismiss();
        }
    }
}
