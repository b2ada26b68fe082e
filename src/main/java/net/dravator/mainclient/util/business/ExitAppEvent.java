/*
 * Press-twice-to-exit check: the first call toasts, sets a static flag that a Timer clears after
 * 2000 ms and returns false; a second call within that window returns true.
 */
package net.dravator.mainclient.util.business;

import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.widget.ToastView;

public class ExitAppEvent {

	static boolean isExit = false;

	/**
	 * 退出
	 */
	public static boolean exit() {
		if (!isExit) {
			isExit = true;
			ToastView.showLong("再按一次退出");
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
			return false;
		} else {
			isExit = true;
			return true;
		}
	}

}
