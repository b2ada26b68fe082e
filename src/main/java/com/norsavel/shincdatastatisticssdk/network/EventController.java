/*
 * Sends one analytics event. The event is validated and checked against the global close flag.
 * With a network connection its JSON is posted at once; otherwise it is wrapped in a one-item
 * collection and passed, with the handler, to the file cache.
 */
package com.norsavel.shincdatastatisticssdk.network;

import android.content.Context;
import android.os.Handler;

import com.norsavel.shincdatastatisticssdk.bean.EventStaBean;
import com.norsavel.shincdatastatisticssdk.bean.StatistivsBean;
import com.norsavel.shincdatastatisticssdk.constant.ShiNcConstant;
import com.norsavel.shincdatastatisticssdk.getjsonobject.GetJson;
import com.norsavel.shincdatastatisticssdk.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 
 * 事件统计
 * 
 *
 */
public class EventController {

	/**
	 * Returns true once a valid event has been posted or handed to the cache. Returns false when
	 * verification fails, when ShiNcConstant.isClose is set, or when anything outside the inner
	 * post try throws. A failed post is only logged, so the result is still true.
	 */
	public static boolean postEventInfo(Handler handler, Context context,
			EventStaBean event) {
		boolean isOk = false;
		try {
			if (event.verification()) {
				if (ShiNcConstant.isClose) {
					return false;
				}
				// The cache path stores events as a StatistivsBean list, so the single event goes
				// into a fresh one-item list saved under the key eventInfo.
				StatistivsBean eventCollection=new StatistivsBean();
				eventCollection.setEventInfo(new ArrayList<EventStaBean>());
				eventCollection.getEventInfo().add(event);
				if (CommonUtil.isNetworkAvailable(context)) {//如果有网的时候
					try {
						NetworkUitlity.post(ShiNcConstant.eventUrl, GetJson.getEventJOSNobj(event).toString(), context);
					} catch (Exception e) {
						CommonUtil.printLog("ShincAgnet",
								"fail to post eventContent");
						CommonUtil.printLog(e);
					}

				} else {//无网络缓存数据
					CommonUtil.saveInfoToFile(handler, "eventInfo", eventCollection, context);
				}
				isOk = true;
			} else {
				CommonUtil.printLog("ShincAgent",
						"Illegal value of acc in postEventInfo");
			}

		} catch (Exception e) {
			CommonUtil.printLog("ShincAgnet_error",
					"Exception occurred in postEventInfo()");
			CommonUtil.printLog(e);
		}
		
		return isOk;
	}

}
