package net.dravator.mainclient.widget.diglog;

import android.content.Context;

import net.dravator.mainclient.R;

/**
 * Asks before a video plays over the mobile network; onSure plays it.
 */
public class VideoPlayNetWarmDialog extends WarmDialog {

    public VideoPlayNetWarmDialog(Context context) {
        super(context);
        setDigViewTxt(context.getString(R.string.video_net_warm_title),
                context.getString(R.string.video_net_warm_content),
                context.getString(R.string.video_net_warm_sure),
                context.getString(R.string.video_net_warm_cancel));
    }
}
