/*
 * Shows a resolution picker whose 720p and 480p image views act as a mutually exclusive pair, with
 * 720p selected when the view is created. A click on the unselected option swaps the selection,
 * updates the small resolution icon and reports the matching AlivcResolutionEnum value to the
 * listener. Clicks on the blank area go to a separate listener.
 */
package net.dravator.liveplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alivc.live.pusher.AlivcResolutionEnum;

import net.dravator.push360.R;

/**
 * Description: 分辨率切换面板
 */
public class ResolutionSettingView extends LinearLayout implements View.OnClickListener {

    private ImageView view720p;
    private ImageView view480p;
    private ImageView resolutionIcon;
    private Context context;
    private ResolutionChangeListener resolutionChangeListener;
    private ResolutionBlankClickListener blankClickListener;


    public ResolutionSettingView(Context context) {
        this(context, null);
    }

    public ResolutionSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResolutionSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_resolution_setting, this);
        view720p = findViewById(R.id.iv_720p);
        view720p.setOnClickListener(this);
        // The starting selection is 720p, but the small resolution icon is not set here, so it
        // starts with whatever image the inflated layout gives it.
        view720p.setSelected(true);
        view480p = findViewById(R.id.iv_480p);
        view480p.setOnClickListener(this);
        resolutionIcon = findViewById(R.id.iv_resolution);

        findViewById(R.id.blank_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blankClickListener != null) blankClickListener.onBlankClick();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_720p) {
            // A click on the option that is already selected does nothing, so the listener only
            // hears real changes and never gets the same resolution twice in a row.
            if (view720p.isSelected()) return;
            resolutionIcon.setImageResource(R.mipmap.ic_720p_small);
            view720p.setSelected(true);
            view480p.setSelected(false);
            // The selection and icon are updated before the listener call and whether or not a
            // listener is registered.
            if (resolutionChangeListener != null)
                resolutionChangeListener.onResolutionChanged(AlivcResolutionEnum.RESOLUTION_720P);
        } else if (id == R.id.iv_480p) {
            if (view480p.isSelected()) return;
            resolutionIcon.setImageResource(R.mipmap.ic_480p_small);
            view480p.setSelected(true);
            view720p.setSelected(false);
            if (resolutionChangeListener != null)
                resolutionChangeListener.onResolutionChanged(AlivcResolutionEnum.RESOLUTION_480P);
        }

    }

    public void setOnBlanckViewClickListener(ResolutionBlankClickListener listener) {
        blankClickListener = listener;
    }

    public void setOnResolutionChangeListener(ResolutionChangeListener listener) {
        resolutionChangeListener = listener;
    }

    public interface ResolutionChangeListener {

        void onResolutionChanged(AlivcResolutionEnum resolution);
    }

    public interface ResolutionBlankClickListener {
        void onBlankClick();
    }
}
