// Stand-in for the Tencent PanoPlayer library (not served by any registry; PanoPlayerManager of it is in the tree): the flat video view PanoPlayerManager shows.
package com.tencent.panoplayer;

import android.content.Context;

import com.tencent.panoplayer.renderview.TPPlayerVideoView;

public class PanoView extends TPPlayerVideoView {
    public PanoView(Context context) {
        super(context);
    }
}
