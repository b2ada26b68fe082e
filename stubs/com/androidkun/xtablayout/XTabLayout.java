// Stand-in for XTabLayout (com.androidkun:XTabLayout, not served by any registry): that library
// is a restyled copy of the material TabLayout with the same tab API, so this is the material
// TabLayout under its name (Tab and OnTabSelectedListener are TabLayout's).
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
