/*
 * Hosts a settings panel with a horizontal list of four beauty options and one seek bar, and edits
 * a BeautyShapeParams object that the caller supplies through setBeautyShapeSaveParams. Selecting
 * list position 1, 2 or 3 shows the seek bar at the stored buffing, white or ruddy level. Moving
 * the bar writes that level back into the same object. Position 0 hides the bar and sets all three
 * levels to zero. Each change is reported by passing that shared object to the
 * BeautyParamsChangeListener, and the object must be set before the user picks an item, since
 * onItemSelected reads it without a null check.
 */
package net.dravator.liveplayer.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.liveplayer.adapter.BeautyAdapter;
import net.dravator.liveplayer.bean.BeautyItem;
import net.dravator.liveplayer.bean.BeautyShapeParams;
import net.dravator.push360.R;

/**
 * Description: 美型详细设置面板
 */
public class BeautyShapeDetailSettingView extends LinearLayout implements BeautyAdapter.OnBeautySelectListener {

    private BeautyAdapter adapter;
    private SeekBar seekBar;
    private RecyclerView beautyList;
    private Context context;
    /**
     * Four entries whose order gives each adapter position its meaning: 0 clears all levels, 1 is
     * buffing, 2 is white and 3 is ruddy. The switches in this class rely on that order.
     */
    private List<BeautyItem> items = new ArrayList<>(4);
    private BeautyParamsChangeListener paramsChangeListener;
    private RelativeLayout container;
    private BeautyShapeBlankClickListener blankClickListener;
    /**
     * Held by reference, so every level written here also changes the caller's object. It stays
     * null until setBeautyShapeSaveParams is called.
     */
    private BeautyShapeParams saveParams;


    public BeautyShapeDetailSettingView(Context context) {
        this(context, null);
    }

    public BeautyShapeDetailSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first, because initAdapter attaches the adapter to beautyList, which
     * initView looks up in the inflated layout.
     */
    public BeautyShapeDetailSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        initAdapter();
    }

    /**
     * Rounds to the nearest pixel using the system display density rather than the context's. For
     * example, at density 2.0, 84 dp gives 84 * 2.0 + 0.5 = 168.5, which truncates to 168.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((float) dp * density + 0.5F);
    }

    private void initAdapter() {
        adapter = new BeautyAdapter(context);
        adapter.setOnBeautySelectListener(this);
        // Index 0 uses the same icon for both states. Indices 1 to 3 line up with the
        // buffingLevel, whiteLevel and ruddyLevel fields in the switches below.
        items.add(new BeautyItem(R.mipmap.icon_beauty_none_selected, R.mipmap.icon_beauty_none_selected, "重置"));
        items.add(new BeautyItem(R.mipmap.icon_beauty_skin_smooth_unselected, R.mipmap.icon_beauty_skin_smooth_selected,
                "磨皮"));
        items.add(new BeautyItem(R.mipmap.icon_beauty_white_unselected, R.mipmap.icon_beauty_white_selected, "美白"));
        items.add(new BeautyItem(R.mipmap.icon_beauty_ruddy_unselected, R.mipmap.icon_beauty_ruddy_selected, "红润"));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        beautyList.setLayoutManager(layoutManager);
        adapter.setData(items);
        beautyList.setAdapter(adapter);
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_beauty_shape_detail, this);
        seekBar = findViewById(R.id.beauty_seekbar);
        beautyList = findViewById(R.id.rc_beauty);
        container = findViewById(R.id.rr_container);

        findViewById(R.id.blank_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blankClickListener != null) {
                    blankClickListener.onBlankClick();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress events that arrive before the params are set are ignored. The equality
                // checks drop calls that carry the value already stored, such as the one caused by
                // setProgress in onItemSelected, so a single selection does not notify the
                // listener twice.
                if (saveParams != null) {
                    int type = adapter.getSelectedPosition();
                    switch (type) {
                        case 3:
                            if (saveParams.ruddyLevel == progress) return;
                            saveParams.ruddyLevel = progress;
                            break;
                        case 2:
                            if (saveParams.whiteLevel == progress) return;
                            saveParams.whiteLevel = progress;
                            break;
                        case 1:
                            if (saveParams.buffingLevel == progress) return;
                            saveParams.buffingLevel = progress;
                            break;
                    }
                    if (paramsChangeListener != null)
                        paramsChangeListener.onParamsChanged(saveParams);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    @Override
    public boolean onItemSelected(BeautyItem item, int position) {
        // Loads the chosen level into the seek bar. Position 0 instead hides the bar and clears
        // all three levels at once. The listener is notified afterwards for every position,
        // including 0.
        switch (position) {
            case 3:
                seekBar.setVisibility(VISIBLE);
                seekBar.setProgress(saveParams.ruddyLevel);
                break;
            case 2:
                seekBar.setVisibility(VISIBLE);
                seekBar.setProgress(saveParams.whiteLevel);
                break;
            case 1:
                seekBar.setVisibility(VISIBLE);
                seekBar.setProgress(saveParams.buffingLevel);
                break;
            case 0:
                seekBar.setVisibility(GONE);
                saveParams.buffingLevel = 0;
                saveParams.whiteLevel = 0;
                saveParams.ruddyLevel = 0;
                break;
        }
        if (paramsChangeListener != null) paramsChangeListener.onParamsChanged(saveParams);
        return true;
    }


    /**
     * The casts assume the layout places seekBar in a LinearLayout and beautyList in a
     * RelativeLayout. The margins and height are fixed dp values converted at the system density,
     * for example 121 dp for the container.
     */
    public void adjustLayout() {

        if (seekBar == null || container == null || beautyList == null) return;
        LinearLayout.LayoutParams seekBarLayoutParams = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
        seekBarLayoutParams.leftMargin = dpToPx(84);
        seekBarLayoutParams.rightMargin = dpToPx(145);
        seekBar.setLayoutParams(seekBarLayoutParams);

        LinearLayout.LayoutParams containnerLayoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        containnerLayoutParams.height = dpToPx(121);
        container.setLayoutParams(containnerLayoutParams);

        RelativeLayout.LayoutParams beautyListLayoutParams = (RelativeLayout.LayoutParams) beautyList.getLayoutParams();
        beautyListLayoutParams.topMargin = dpToPx(40);
        beautyList.setLayoutParams(beautyListLayoutParams);
    }

    public void setBeautyShapeSaveParams(BeautyShapeParams mBeautyShapeParams) {
        this.saveParams = mBeautyShapeParams;
    }

    public void setOnBeautyParamsChangeListener(BeautyParamsChangeListener listener) {
        paramsChangeListener = listener;
    }

    public void setOnBlanckViewClickListener(BeautyShapeBlankClickListener listener) {
        blankClickListener = listener;
    }

    /**
     * Receives the same mutable params object on every call, not a snapshot of it.
     */
    public interface BeautyParamsChangeListener {

        void onParamsChanged(BeautyShapeParams params);
    }

    public interface BeautyShapeBlankClickListener {

        void onBlankClick();
    }
}
