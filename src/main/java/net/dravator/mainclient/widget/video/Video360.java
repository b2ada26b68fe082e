package net.dravator.mainclient.widget.video;

import android.content.Context;

/**
 * The player window VideoView picks for streams (m3u8, "_XHS_" live URLs) and 360 recordings. It
 * was built on the 360 live-cloud player, which is not available here; the system MediaPlayer of
 * VideoLocal plays these streams as well, so it is that window.
 */
public class Video360 extends VideoLocal {

    public Video360(Context context) {
        super(context);
    }
}
