// Stand-in for the Aliyun short-video demo module svideo-base (not served by any registry): the round loading indicator.
package com.aliyun.svideo.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class IOSLoadingView extends ProgressBar {

    public IOSLoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public IOSLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public IOSLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
