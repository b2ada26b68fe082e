/*
 * Shows a VideoPlayNetWarmDialog for the given VideoView; confirming calls start() on it and
 * cancelling only logs. With a null VideoView, no dialog appears and an error is logged.
 */
package net.dravator.mainclient.util.midea;

import android.content.Context;

import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.widget.diglog.VideoPlayNetWarmDialog;
import net.dravator.mainclient.widget.video.VideoView;

public class VideoUtil {
	public static void show3gRemindDig(Context context, final VideoView videoView) {
		if (videoView == null) {
			LogXhs.e("show3gPlayVideoDig", "播放器没初始化");
		} else {
			final VideoPlayNetWarmDialog videoPlayNetWarmDialog = new VideoPlayNetWarmDialog(context);
			videoPlayNetWarmDialog.setActionBtnClickListener(new VideoPlayNetWarmDialog.OnActionBtnClickListener() {
				@Override
				public void onSure() {
					videoView.start();
				}

				@Override
				public void onCancel() {
					LogXhs.i("show3gPlayVideoDig", "user 不播放了");
				}
			});
			videoPlayNetWarmDialog.show();
		}
	}
}
