/*
 * Click listener that counts taps on AboutActivity. Every 20th tap resets the count and, when a
 * registration id is known, shows it in the copy dialog.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import android.text.TextUtils;
import android.view.View;

class TapCounterListener implements View.OnClickListener {
	final AboutActivity activity;

	TapCounterListener(final AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.count++;
		if (this.activity.count >= 20) {
			this.activity.count = 0;
			if (!TextUtils.isEmpty(this.activity.regid)) {
				this.activity.showCopyDialog("提示", this.activity.regid);
			}
		}
	}
}
