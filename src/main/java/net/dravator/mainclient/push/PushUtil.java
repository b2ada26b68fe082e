/*
 * Builds and posts one system notification for a PushChildEntity, and tapping it opens the app's
 * FirstActivity with the entity's fields as extras. The constructor reads the push preference and
 * the configured quiet hours once. notification then uses either a NotificationCompat builder path
 * or a raw Notification path depending on the API level, and isCloseVoice decides whether the
 * default sound plays.
 */
package net.dravator.mainclient.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import net.dravator.mainclient.R;
import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.sysconfig.Config;
import net.dravator.mainclient.entity.sysconfig.PushChildEntity;
import net.dravator.mainclient.util.file.SharedPreferencesDao;

public class PushUtil {
	private Context context = null;
	/**
	 * Random per instance in 0..9999 and used as both the PendingIntent request code and the
	 * notification id; if two instances draw the same number, the later notification replaces the
	 * earlier one.
	 */
	private int notificationId = 0;
	private boolean turnOnSilentMode = true;
	/**
	 * Quiet hours are kept on a shifted scale where 13..23 map to -11..-1, so a window that wraps
	 * past midnight becomes one increasing range.
	 */
	private int silentBeginHour = 0;
	private int silentEndHour = 7;

	public PushUtil(Context _context) {
		context = _context;
		// Sound can only be muted when the stored push status is 0; any other value keeps sound on
		// at all hours.
		turnOnSilentMode = SharedPreferencesDao.getPushStatus(context) == 0;
		notificationId = new Random().nextInt(10000);
		Config cfg = MainApplication.application.getConfig();
		if(cfg != null && cfg.getPushVoiceControl() != null) {
			silentBeginHour = cfg.getPushVoiceControl().getShour();
			if (silentBeginHour > 12) {
				silentBeginHour = silentBeginHour - 24;
			}
			silentEndHour = cfg.getPushVoiceControl().getEhour();
			// Example: start 22 and end 7 give begin -2; 7 - 24 = -17 is not above -2, so end
			// stays 7 and the window is [-2, 7), that is 22:00 to 06:59. Start 13 and end 20 give
			// begin -11 and end -4, that is 13:00 to 19:59.
			if (silentEndHour - 24 > silentBeginHour) {
				silentEndHour = silentEndHour - 24;
			}
		}
	}

	@SuppressLint("NewApi")
	public void notification(PushChildEntity pushBean,String code) {

		NotificationManager myNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// 构建一个Intent
		Intent intentsub = new Intent();
		// The class name is derived from the app's package name, so FirstActivity must sit under
		// that package path or the tap will not resolve.
		intentsub.setComponent(new ComponentName(context.getPackageName(), context.getPackageName()
                + ".activity.sysconfig.FirstActivity"));

		intentsub.setAction(Intent.ACTION_VIEW);
        intentsub.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intentsub.putExtra("id", pushBean.getId());
		intentsub.putExtra("newstype", pushBean.getNewstype());
		intentsub.putExtra("attribute", pushBean.getO());
		intentsub.putExtra("code", code);

		intentsub.putExtra("showType", pushBean.getShowtype());

		// 创建PendingIntent
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intentsub, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification myNotification = new Notification();

		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.custom_notification);

		contentView.setTextViewText(R.id.tvcurrenttime, getSysTime());

		contentView.setTextViewText(R.id.tvcontentnoti, pushBean.getAbs());

		// Above API 15 the builder path is used and the custom layout becomes the expanded view;
		// on older versions the custom layout is the only content view.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

			myNotification.bigContentView = contentView;

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context).setSmallIcon(R.drawable.ic_launcher)
					.setAutoCancel(true)
                    .setDefaults(isCloseVoice(turnOnSilentMode) ?
                            0 :          //无声
                            Notification.DEFAULT_SOUND)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
					.setContentText(pushBean.getAbs())
					.setContentIntent(pendingIntent);
			mBuilder.setStyle(new NotificationCompat.BigTextStyle()
					.bigText(pushBean.getAbs()));
			Notification built = mBuilder.build();
			// Set after build so the custom layout, showing the time and abstract, replaces the
			// BigTextStyle expanded view the builder produced.
			built.bigContentView = contentView;
			myNotificationManager.notify(notificationId, built);
		} else {
			myNotification.contentView = contentView;
            myNotification.defaults = isCloseVoice(turnOnSilentMode) ?
                            0 :          //无声
                            Notification.DEFAULT_SOUND;
            myNotification.contentIntent = pendingIntent;
			// 设置通知小ICON
			myNotification.icon = R.drawable.ic_launcher;
			// 在通知栏上点击此通知后自动清除此通知
			myNotification.flags = Notification.FLAG_AUTO_CANCEL;
			myNotificationManager.notify(notificationId, myNotification);

		}

	}

	// 获取当前时间
	private String getSysTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	/**
	 * 是否关闭声音：turnOnSilentMode 为 true 且当前小时处于静默时段内时返回 true，
	 * 其它所有情况返回 false
	 */
    private boolean isCloseVoice(boolean turnOnSilentMode) {

		if(turnOnSilentMode) {
	        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			// Applies the same shift as the constructor so the current hour compares on the same
			// scale as silentBeginHour and silentEndHour.
			if (currentHour > 12) {
				currentHour = currentHour - 24;
			}

            // Begin is inclusive and end is exclusive; with the defaults 0 and 7, sound is muted
            // from 00:00 to 06:59.
            if(currentHour >= silentBeginHour && currentHour < silentEndHour) {
                return true;
            }

	    }

		return false;

	}
}
