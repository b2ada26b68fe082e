/*
 * Double-press exit guard: the first call shows a toast and returns false, and only a second call
 * within two seconds returns true, through one static flag.
 */
package net.dravator.mainclient.help;

import java.util.Timer;
import java.util.TimerTask;

import net.dravator.mainclient.widget.ToastView;

public class ExitAppEvent {

	static boolean isExit = false;

	public static boolean exit() {
		if (!isExit) {
			isExit = true;
			ToastView.showToast("再按一次退出");

			// 两秒后重置退出状态
			new Timer().schedule(new TimerTask() {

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
