/*
 * Sends analytics events through the Alibaba mobile analytics service and maps channel names to
 * numeric channel ids. buildSelfDefineEvent and buildCapabilityEvent each build a hit and pass it
 * to the service returned by MANServiceProvider. getAliyunChannelIdByKey is a plain table lookup
 * with a fixed fallback.
 */
package net.dravator.mainclient.util.business;

import android.text.TextUtils;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alibaba.sdk.android.man.customperf.MANCustomPerformanceHitBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里移动统计分析
 * 
 */
public class AliMobileStatHelper {

	/**
	 * 构建自定义事件
	 * 
	 * @param duration
	 *            发生时长
	 * @param pagename
	 *            页面名称
	 * @param fields
	 *            自定义属性-键值对
	 */
	public static void buildSelfDefineEvent(String eventID, long duration, String pagename, Map<String, String> fields) {

		MANHitBuilders.MANCustomHitBuilder customHit = new MANHitBuilders.MANCustomHitBuilder(eventID);
		// Zero or negative durations are not set, so an event without timing is sent without a
		// duration.
		if (duration > 0) {
			customHit.setDurationOnEvent(duration);
		}
		// A null or empty page name is skipped and the event is sent without a page.
		if (!TextUtils.isEmpty(pagename)) {
			customHit.setEventPage(pagename);
		}
		// Each map entry becomes one event property; a null or empty map adds none.
		if (fields != null && fields.size() > 0) {
			for (String keyName : fields.keySet()) {
				customHit.setProperty(keyName, fields.get(keyName));
			}
		}

		MANService manService = MANServiceProvider.getService();
		manService.getMANAnalytics().getDefaultTracker().send(customHit.build());

	}

	/**
	 * 获取通道id
	 * 
	 * @param channelkey
	 * @return
	 */
	public static String getAliyunChannelIdByKey(String channelkey) {
		// A null or empty key gets the same id as the xinhuashe entry, which is also the fallback
		// for unknown keys below.
		if (TextUtils.isEmpty(channelkey)) {
			return "10006610";
		}
		// The table is rebuilt on every call and keys match exactly and case-sensitively, so
		// "baidu" gives 10005882 while "Baidu" falls back to 10006610.
		Map<String, String> mk = new HashMap<String, String>();
		mk.put("xinhuashe", "10006610");
		mk.put("_360", "10005884");
		mk.put("baidu", "10005882");
		mk.put("yingyongbao", "10005890");
		mk.put("xiaomi", "700502");
		mk.put("huawei", "10002089");
		mk.put("yuzhuang01", "10006601");
		mk.put("yuzhuang02", "10006602");

		mk.put("yuzhuang03", "10006603");
		mk.put("yuzhuang04", "10006604");
		mk.put("yuzhuang05", "10006605");
		mk.put("yuzhuang06", "10006606");
		mk.put("yuzhuang07", "10006607");
		mk.put("yuzhuang08", "10006608");
		mk.put("jinke1", "10006619");
		mk.put("jinke2", "10006620");
		mk.put("jinke3", "10006621");
		mk.put("leshi", "10002912");
		mk.put("wandoujia", "10005894");
		mk.put("youyi", "10003814");
		mk.put("anzhi", "219200");
		mk.put("jifeng", "700956");
		mk.put("lezhushou", "203200");
		mk.put("vivo", "10003993");
		mk.put("oppo", "263200");

		mk.put("huiliu_xinhua_yingyongbao", "10006639");
		mk.put("huiliu_xinhua_baidu", "10006641");
		mk.put("huiliu_xinhua_sogou_seo", "10006643");

		mk.put("huiliu_xinhua_baidu_seo", "10006645");
		mk.put("huiliu_xinhua_weixin", "10006647");
		mk.put("huiliu_xinhua_weibo", "10006649");
		mk.put("huiliu_xinhua_shejiao", "10006651");
		mk.put("huiliu_xinhua_youku", "10006653");
		mk.put("huiliu_xinhua_guanjia", "10006655");
		mk.put("huiliu_xinhua_explore", "10006657");
		mk.put("huiliu_xinhua_kuajie", "10006659");
		mk.put("huiliu_xinhua_huiliu_1", "10006661");
		mk.put("huiliu_xinhua_huiliu_2", "10006663");
		mk.put("huiliu_xinhua_huiliu_3", "10006665");

		mk.put("huiliu_xinhua_huiliu_4", "10006667");
		mk.put("huiliu_xinhua_huiliu_5", "10006669");

		mk.put("huiliu_xinhua_dianxin", "10006671");
		mk.put("huiliu_xinhua_yidong", "10006673");
		mk.put("huiliu_xinhua_qichenews", "10006675");
		mk.put("huiliu_xinhua_gaoxiao", "10006677");
		mk.put("huiliu_xinhua_huodong", "10006679");
		mk.put("zhongruan_hzzx001", "10006681");
		mk.put("zhongruan_hzzx002", "10006683");
		mk.put("zhongruan_hzzx003", "10006685");
		mk.put("zhongruan_hzzx004", "10006687");

		mk.put("zhongruan_hzzx005", "10006689");

		mk.put("hanming1", "10006722");
		mk.put("hanming2", "10006723");
		// containsKey guards the lookup, so a listed key returns its own id and any other key
		// returns the default.
		if (mk.containsKey(channelkey)) {
			return mk.get(channelkey);
		} else {
			return "10006610";
		}

	}

	/**
	 * 业务自定义统计
	 * 
	 * @param value
	 */
	public static void buildCapabilityEvent(String value) {
		// A null or empty name sends nothing.
		if (TextUtils.isEmpty(value)) {
			return;
		}
		MANCustomPerformanceHitBuilder hitBuilder = new MANCustomPerformanceHitBuilder(value);
		// hitStart and hitEnd run back to back, so no caller work is timed between them.
		hitBuilder.hitStart();
		hitBuilder.hitEnd();
		// The extra-info pair must be attached before build, because build produces the hit that
		// is sent.
		hitBuilder.withExtraInfo("defaultKet", "xinhuashe"); // 默认值
		MANService manService = MANServiceProvider.getService();

		manService.getMANAnalytics().sendCustomPerformance(hitBuilder.build());
	}
}
