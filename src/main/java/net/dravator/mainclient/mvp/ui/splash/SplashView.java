/*
 * Frame layout that hosts the splash fragment: it gives itself a fixed id and swaps any fragment
 * it is given into itself through the activity's platform fragment manager.
 */
package net.dravator.mainclient.mvp.ui.splash;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.dravator.mainclient.R;

public class SplashView extends FrameLayout {
    private FragmentManager fm;

    public SplashView(@NonNull Context context) {
        this(context, null);
    }

    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, or this cast throws ClassCastException.
        fm = ((Activity) context).getFragmentManager();
        setId(R.id.flashContent);
    }

    public void executeSplash(Fragment fragment){
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.flashContent, fragment);
        // commit schedules the replacement rather than running it at once, and replace removes any
        // fragment already in the container.
        ft.commit();
    }
}
