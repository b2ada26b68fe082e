/*
 * Holds a month title and a seven-column grid of days backed by a MonthViewAdapter. setAdapter
 * installs the grid layout and a click handler that reports a day only when the adapter accepts
 * the selection. replaceAdapter keeps the existing layout manager and reports every click after
 * trying the selection. Reported clicks reach clickCallBack with the adapter, the position and
 * that day's date string. year is plain text that is stored here for callers.
 */
package net.dravator.mainclient.mvp.ui.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.utils.FontManager;

public class MonthView extends FrameLayout {
    RecyclerView recyclerView;
    TextView monthText;

    String year = "";

    DialogEventListener clickCallBack;

    public MonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this frame itself, which is why initViews can find the children
        // directly.
        View.inflate(context, R.layout.layout_month_view,this);
        initViews();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_data);
        monthText = findViewById(R.id.tv_month);
        monthText.setTypeface(FontManager.getInstance().getHeavyTypeface(getContext()));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * selectPosition returns false for the position already selected or for a disabled day, so
     * such taps send nothing.
     */
    private void onDayClicked(MonthViewAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position){
        boolean selectSucc = adapter.selectPosition(position);
        if(selectSucc && clickCallBack != null){
            final String selectDate = adapter.getData().get(position).getDate();
            clickCallBack.onItemEvent(adapter,position,selectDate);
        }
    }

    /**
     * Ignores the selectPosition result, so repeat taps and disabled days are still reported.
     */
    private void onDayClickedForced(MonthViewAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position){
        adapter.selectPosition(position);
        if(clickCallBack != null){
            final String selectDate = adapter.getData().get(position).getDate();
            clickCallBack.onItemEvent(adapter,position,selectDate);
        }
    }

    public void replaceAdapter(MonthViewAdapter adapter){
        // Depends on setAdapter having set the GridLayoutManager already. Passing false tells
        // RecyclerView not to remove and recycle the views it shows now.
        recyclerView.swapAdapter(adapter, false);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onDayClickedForced(adapter, baseQuickAdapter, view, position));
    }

    public DialogEventListener getClickCallBack() {
        return clickCallBack;
    }

    public String getYear() {
        return year;
    }

    public void setAdapter(MonthViewAdapter adapter){
        // Seven spans, one column per weekday.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),7,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onDayClicked(adapter, baseQuickAdapter, view, position));
    }

    public void setClickCallBack(DialogEventListener clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public void setMonth(String month){
        monthText.setText(month);
    }

    public void setYear(String year) {
        this.year = year;
    }
}
