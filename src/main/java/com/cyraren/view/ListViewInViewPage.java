package com.cyraren.view;

import android.content.Context;
import android.util.AttributeSet;

import net.dravator.mainclient.widget.FocusViewPage;

/**
 * Advert pager placed as a list header: FocusViewPage keeps horizontal swipes from the list and
 * hands vertical ones back to it.
 */
public class ListViewInViewPage extends FocusViewPage {

    public ListViewInViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
