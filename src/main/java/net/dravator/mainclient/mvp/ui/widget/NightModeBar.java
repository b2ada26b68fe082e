/*
 * Shows a toggle row whose icon mirrors the night-mode flag stored through AppCacheUtils. The
 * constructors chain to the three-argument one, which inflates the layout and draws the icon from
 * the stored flag. Each tap flips the flag, redraws the icon, saves the flag and then tells an
 * optional listener the new value.
 */
package net.dravator.mainclient.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.AppCacheUtils;

public class NightModeBar extends RelativeLayout {

    private Context context;
    private RelativeLayout nightModeLayout;
    private ImageView nightModeIcon;
    private OnNightBarClickListener onNightBarClickListener;

    public NightModeBar(Context context) {
        this(context, null);
    }

    private void initView (){
        View rootView;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_night_mode_bar, this, true);
        nightModeLayout = rootView.findViewById(R.id.llBindNightMode);
        nightModeIcon = rootView.findViewById(R.id.ivBindNightMode);
        setModePicture(AppCacheUtils.isAppShowForNight(context));
        nightModeLayout.setOnClickListener(this::toggleNightMode);
    }

    /**
     * Reads the stored flag rather than a field, so the bar stays correct if the flag was changed
     * elsewhere. The listener is called after saving, so it already sees the new value in the
     * cache.
     */
    private void toggleNightMode (View view){
        boolean isNightMode = AppCacheUtils.isAppShowForNight(context);
        setModePicture(!isNightMode);
        AppCacheUtils.setAppShowForNight(context, !isNightMode);
        if (onNightBarClickListener != null)
            onNightBarClickListener.onNightModeChanged(!isNightMode);
    }

    /**
     * True shows the "on" icon, false the "off" icon.
     */
    private void setModePicture(boolean isNightMode) {
        nightModeIcon.setImageResource(isNightMode ? R.mipmap.user_center_nopic_on : R.mipmap.user_center_nopic_off);
    }

    public OnNightBarClickListener getOnNightBarClickListener() {
        return onNightBarClickListener;
    }

    public void setOnNightBarClickListener(OnNightBarClickListener onNightBarClickListener) {
        this.onNightBarClickListener = onNightBarClickListener;
    }

    public NightModeBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context must be assigned before initView, which inflates the layout and reads the flag with
     * it.
     */
    public NightModeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    public interface OnNightBarClickListener {
        void onNightModeChanged(boolean isNightMode);
    }

}
