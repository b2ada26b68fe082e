/*
 * Mirrors progress broadcasts from a background video job into a task view supplied by the caller,
 * first the mixing percent and then the upload percent. When the upload reaches 100, the view is
 * hidden and its labels are reset to the mixing state at 0% for the next job.
 */
package net.dravator.mainclient.activity.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.mainclient.R;

public class VideoTaskReceiver extends BroadcastReceiver {

	private TextView tvName;
	private TextView tvPercent;
	private RelativeLayout rlTaskView;

	public VideoTaskReceiver(RelativeLayout _rlTaskView) {
		rlTaskView = _rlTaskView;
		tvName = (TextView) rlTaskView.findViewById(R.id.tvTaskName);
		tvPercent = (TextView) rlTaskView.findViewById(R.id.tvPercent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The percent defaults to 0 when the extra is missing.
		if (intent != null && intent.getAction() != null && intent.getAction().equals("net.dravator.video.mixed.ACTION")) {
			tvName.setText("视频合成中");
			tvPercent.setText(intent.getIntExtra("percent", 0) + "%");
		}
		if (intent != null && intent.getAction() != null && intent.getAction().equals("net.dravator.video.up2oss.ACTION")) {
			tvName.setText("视频提交中");
			int percent = intent.getIntExtra("percent", 0);
			tvPercent.setText(percent + "%");
			// Only an exact 100 on the upload action closes the view; mixing at 100 leaves it
			// shown.
			if (percent == 100) {
				rlTaskView.setVisibility(View.GONE);
				tvName.setText("视频合成中");
				tvPercent.setText("0%");
			}
		}
	}
}
