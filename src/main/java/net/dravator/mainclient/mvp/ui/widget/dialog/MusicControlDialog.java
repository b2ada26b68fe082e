/*
 * Shows the music play-control layout as a full-width dialog pinned to the bottom of the screen
 * with wrap-content height. Tapping the frame layout hides the play control through AppCacheUtils
 * and then cancels the dialog.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;

public class MusicControlDialog extends AppCompatDialog {
    private Context context;

    public MusicControlDialog(@NonNull Context context) {
        // Defaults to the SelectDateDialog style.
        this(context, R.style.SelectDateDialog);
    }

    public MusicControlDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.framelayout_control_music);
        Window window = getWindow();
        if (window != null) {
            // Window attributes are changed after setContentView so the width, gravity and height
            // apply to the window holding the inflated layout.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        window.findViewById(R.id.frameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The control is hidden before cancel, so cancel listeners see it already hidden.
                AppCacheUtils.hideMusicPlayControl(context);

                cancel();
            }
        });
    }

}
