/*
 * Push query callback that stores a received registration id in AboutActivity's regid field.
 * Failures are ignored and leave the previous value unchanged.
 */
package net.dravator.mainclient.mvp.ui.user.activity;

import com.vivo.push.listener.IPushQueryActionListener;

class RegIdListener implements IPushQueryActionListener {
	final AboutActivity activity;

	RegIdListener(final AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(Integer integer) {

	}

	@Override
	public void onSuccess(String regid) {
		this.activity.regid = regid;
	}
}
