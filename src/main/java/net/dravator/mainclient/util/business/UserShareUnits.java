/*
 * Reports a finished share to the server using the application's last share tag, which has the
 * form "x,y", and then clears that tag so the report goes out only once.
 */
package net.dravator.mainclient.util.business;

import android.content.Context;

import net.dravator.mainclient.action.User.UserShareAction;
import net.dravator.mainclient.activity.MainApplication;

public class UserShareUnits {
	
	public static void setUserShare(Context context,String cannelName){
		String newsTag = MainApplication.application.getLastShareNewsTag();
		if(newsTag != null && newsTag.contains(",")){
			String[] tag = newsTag.split(",");
			// The second part of the tag is passed before the first; tags without a comma, or that
			// split into fewer than two parts, are left in place and nothing is sent.
			if(tag.length >= 2){
				UserShareAction action = new UserShareAction(context);
				action.load(cannelName, tag[1], tag[0]);
				//设置完成后，将分享记录清空
				MainApplication.application.setLastShareNewsTag(null);
			}
		}
		
	}

}
