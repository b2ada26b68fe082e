// Stand-in for the fork's VerticalCalendarView of CalendarView (com.haibin:calendarview, not
// served by any registry): the same calendar with the months listed top to bottom.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalCalendarView extends CalendarView {

    public VerticalCalendarView(Context context) {
        super(context);
    }

    public VerticalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPageOrientation() {
        return RecyclerView.VERTICAL;
    }
}
