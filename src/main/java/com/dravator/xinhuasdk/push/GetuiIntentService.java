package com.dravator.xinhuasdk.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.igexin.sdk.GTIntentService;
import com.dravator.xinhuasdk.base.AppConstants;
import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.Calendar;

/**
 * Base of the app's push receiving service: prepares the notification channel and manager, and
 * knows the user's quiet hours (no sound from KEY_PUSH_SILENT_BEGIN_HOUR to
 * KEY_PUSH_SILENT_END_HOUR when KEY_PUSH_SILENT_MODE is on). The subclass parses payloads and
 * shows them as a notification or, in front, a dialog.
 *
 * @param <T> the app's message entity
 */
public abstract class GetuiIntentService<T extends BasePushMessage> extends GTIntentService {
    protected static final String TAG = "GetuiIntentService";
    protected static final String CHANNEL_ID = "news_01";

    protected NotificationManager mNotificationManager;
    protected String mChannelId = CHANNEL_ID;
    protected int mNotificationId;
    protected long[] mVibratePattern = {0, 300, 200, 300};

    /**
     * Class name of the activity a notification opens.
     */
    public abstract String getFirstActivity();

    /**
     * The message in a payload, or null.
     */
    public abstract PushMessage getItemFromJson(String json);

    public abstract void notification(PushMessage pushMessage, String taskid, String messageId);

    public abstract void showGetuiDialog(Activity activity, PushMessage pushMessage);

    protected boolean isOpenVibrate() {
        return true;
    }

    protected boolean isOpenVoice() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getApplicationInfo().loadLabel(getPackageManager());
            NotificationChannel channel = new NotificationChannel(mChannelId, name, NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * True while quiet hours are on and the current hour is inside them (a range may run over
     * midnight; equal start and end means none).
     */
    protected boolean isInMutePeriod() {
        if (!SpUtils.getBoolean(this, AppConstants.KEY_PUSH_SILENT_MODE, false)) {
            return false;
        }
        int begin = SpUtils.getInt(this, AppConstants.KEY_PUSH_SILENT_BEGIN_HOUR, 0);
        int end = SpUtils.getInt(this, AppConstants.KEY_PUSH_SILENT_END_HOUR, 0);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (begin == end) return false;
        if (begin < end) return hour >= begin && hour < end;
        return hour >= begin || hour < end;
    }
}
