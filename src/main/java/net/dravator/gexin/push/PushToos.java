/*
 * Builds and posts a custom-layout notification that opens FirstActivity when tapped and carries
 * id, attribute and code as extras. getIns stores a Context in a static field and returns the one
 * shared instance. notification reads that context, gets the manager from
 * TempleNotificationManagerUnits, and posts. The static counter messagenotificationid serves as
 * both the notification id and the PendingIntent request code, and it grows by one on each call.
 */
package net.dravator.gexin.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.dravator.mainclient.R;

public class PushToos {
	public static Notification  myNotification;
	static PushToos pushToos = new PushToos();
	public static Context context = null;
	public static NotificationManager  myNotificationManager = null;//通知类第一步(获取通知管理)
	static int messagenotificationid= 1000;
	int id = 16;

    /**
     * Overwrites the shared static context on each call. It must run with a non-null Context
     * before notification, which reads that field.
     */
    public static PushToos getIns(Context _context){
	context = _context;
		return pushToos;
	}
	public void notification(String content,String id,String attribute,String code) {
	    myNotificationManager = TempleNotificationManagerUnits.getNotificationManager(context);//初始化通知管理类(第二步骤)
		// 点击该通知后要发生什么 要干的事情：Launch FirstActivity
		// 创建一个意图，指向需要启动的目标应用程序的ComponentName
		// 设置意图动作 action
		Intent intentsub = new Intent();
		// The target class name is the package name plus .activity.FirstActivity, so the activity
		// has to live at that path.
		intentsub.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".activity.FirstActivity"));
        intentsub.setAction("android.intent.action.VIEW"); 
        // NEW_TASK lets the activity start from outside an activity context. CLEAR_TOP reuses a
        // running FirstActivity and drops the activities above it.
        intentsub.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentsub.putExtra("id", id);
        intentsub.putExtra("attribute", attribute);
        intentsub.putExtra("code", code);
        
		// A distinct request code per call keeps the PendingIntents apart. With
		// FLAG_UPDATE_CURRENT, a shared code would overwrite the extras of earlier notifications.
		PendingIntent contentIntent = PendingIntent.getActivity(context,messagenotificationid, intentsub,PendingIntent.FLAG_UPDATE_CURRENT);
		// 创建一个通知
		myNotification = new Notification();
		RemoteViews   contentView =new RemoteViews(context.getPackageName(),R.layout.custom_notification);//自定义一个通知栏,和msgNotification绑定了
		contentView.setTextViewText(R.id.tvcurrenttime, getSystemTime());
		contentView.setTextViewText(R.id.tvcontentnoti, content);
		myNotification.contentView = contentView;
		myNotification.icon = R.drawable.ic_launcher;//通知推送的图标
		myNotification.flags =  Notification.FLAG_AUTO_CANCEL;
		myNotification.defaults = Notification.DEFAULT_SOUND;//提醒方式（这里是铃声Sound）
		myNotification.contentIntent = contentIntent;
		// The first call posts id 1000 and the next posts 1001, so each notification adds a new
		// entry instead of replacing the last one.
		myNotificationManager.notify(messagenotificationid, myNotification);//发送id和通知
		messagenotificationid++;
	}

	// 获取系统当前时间
	public String getSystemTime(){
	    // Uses the 24-hour clock, e.g. 14:05.
	    SimpleDateFormat formatter   =   new   SimpleDateFormat( "HH:mm");     
	    Date     curDate  =new Date(System.currentTimeMillis());//获取当前时间     
	    String     str  =  formatter.format(curDate);     
	    return str;
	} 

}
