/*
 * Builds analytics events for ads, comments, favourites, shares and page stays, each as a map of
 * string fields that eventSubmit logs and hands to ShiNcAgent under an event key. Page stays are
 * also passed to pageStay4AliStatics, which builds an Alibaba page hit from the same fields and a
 * duration in milliseconds. The remaining static methods forward lifecycle, user binding, location
 * and debug calls straight to ShiNcAgent.
 */
package net.dravator.mainclient.util.business;

import android.content.Context;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.norsavel.shincdatastatisticssdk.ShiNcAgent;

import java.util.HashMap;
import java.util.Map;

import net.dravator.mainclient.activity.MainApplication;
import net.dravator.mainclient.entity.news.AdvShowBean;
import net.dravator.mainclient.entity.sysconfig.PageStayBean;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.util.txt.StringTools;

public class EventStatistics {

    /**
     * Column type codes callers may pass as columnType; the methods here only write that number
     * into the column_type field as text.
     */
    public static final int TV_TYPE_NEWS = 0;
    public static final int TV_TYPE_LIVE = 1;
    public static final int TV_TYPE_REPORT = 2;

    public static void advShow(String advId, String seqId, String adPos) {
        HashMap<String, String> remarks = new HashMap<String, String>();
        // A null ad id is sent as "1"; seq_id and ad_pos go in as given, null included.
        remarks.put("ad_id", advId == null ? "1" : advId);
        remarks.put("seq_id", seqId);
        remarks.put("ad_pos", adPos);
        eventSubmit("ad_show", remarks);
    }

    public static void advShow(AdvShowBean bean) {
        HashMap<String, String> remarks = new HashMap<String, String>();
        // Same fields and null fallback as advShow(String, String, String), read from the bean's
        // getters.
        remarks.put("ad_id", bean.getAd_id() == null ? "1" : bean.getAd_id());
        remarks.put("seq_id", bean.getSeq_id());
        remarks.put("ad_pos", bean.getAd_pos());
        LogXhs.i("EventStatistics", "广告展示将提交sever");
        eventSubmit("ad_show", remarks);
    }

    public static void advClick(String advId, String seqId, String adPos) {
        HashMap<String, String> remarks = new HashMap<String, String>();
        // Unlike advShow, a null ad id is passed through unchanged.
        remarks.put("ad_id", advId);
        remarks.put("seq_id", seqId);
        remarks.put("ad_pos", adPos);
        eventSubmit("ad_click", remarks);
    }

    public static void comment(String url, String menu, String newsId, int columnType) {
        HashMap<String, String> remarks = new HashMap<String, String>();
        remarks.put("base_url", url);
        remarks.put("article_menu", menu);
        remarks.put("article_key", newsId);
        // columnType + "" turns the int into its decimal text, so 2 is sent as "2".
        remarks.put("column_type", columnType + "");
        eventSubmit("comment", remarks);
    }

    public static void collection(String url, String menu, String newsId, int columnType) {
        HashMap<String, String> remarks = new HashMap<String, String>();
        remarks.put("base_url", url);
        remarks.put("article_menu", menu);
        remarks.put("article_key", newsId);
        remarks.put("column_type", columnType + "");
        eventSubmit("collection", remarks);
    }

    /**
     * 分享统计
     * 
     * @param shareUrl 分享URL
     * @param pageType 分享类型，列表，内容详情
     * @param key 类型为列表时为栏目ID，内容为新闻Id
     * @param platform 分享渠道
     * @param columnType 栏目类型
     */
    public static void share(String shareUrl, String pageType, String key, String platform, int columnType) {
        HashMap<String, String> remarks = new HashMap<String, String>();
        remarks.put("base_url", shareUrl);
        remarks.put("page_type", pageType);
        remarks.put("page_key", key);
        remarks.put("share_to", platform);
        remarks.put("column_type", columnType + "");
        eventSubmit("share", remarks);
    }

    public static void pageStay(String baseUrl, String pagefrom, String pagefromId, String pageType, String pageKey, long start, float readStatus, int columnType) {
        // start must be in seconds, since it is subtracted from the current time divided down to
        // seconds; for start 100 and an exit at 130 s, stay_time is "30".
        long end = System.currentTimeMillis() / 1000;
        HashMap<String, String> remarks = new HashMap<String, String>();
        remarks.put("base_url", baseUrl); // 页面URL
        remarks.put("page_from", pagefrom); // 之前的页面URL
        remarks.put("page_from_id", pagefromId); // 之前的页面ID
        remarks.put("page_type", pageType); // 页面类型
        remarks.put("page_key", pageKey); // 页面ID
        remarks.put("in_time", start + ""); // 页面进入时间
        remarks.put("out_time", end + ""); // 页面退出时间
        // Any negative readStatus is reported as "0%"; other values are formatted by
        // StringTools.f2percent.
        if (readStatus < 0) {
            remarks.put("read_status", "0%");
        } else {
            remarks.put("read_status", StringTools.f2percent(readStatus)); // 阅读进度
        }
        remarks.put("stay_time", (end - start) + ""); // 停留时长
        remarks.put("column_type", columnType + ""); // 栏目类型
        eventSubmit("page_stay", remarks); // 统计平台提交
        // The Alibaba hit takes milliseconds, so the seconds difference is scaled by 1000; the 30
        // s example becomes 30000.
        pageStay4AliStatics(baseUrl, (end - start) * 1000, remarks); // 阿里提交

    }

    /**
     * A null bean submits nothing.
     */
    public static void pageStay(PageStayBean pageStayBean) {
        if (pageStayBean != null) {
            HashMap<String, String> remarks = new HashMap<String, String>();
            remarks.put("base_url", pageStayBean.getPageName()); // 页面URL
            remarks.put("page_from", pageStayBean.getModuleName()); // 之前的页面URL
            remarks.put("page_from_id", pageStayBean.getModuleValue()); // 之前的页面ID
            remarks.put("page_type", pageStayBean.getPageType()); // 页面类型
            remarks.put("page_key", pageStayBean.getPageKey()); // 页面ID
            remarks.put("in_time", pageStayBean.getInTime() + ""); // 页面进入时间
            remarks.put("out_time", pageStayBean.getOutTime() + ""); // 页面退出时间
            remarks.put("read_status", pageStayBean.getReadPercent()); // 阅读进度
            // Here in and out times are milliseconds: stay_time divides their difference by 1000,
            // while the Alibaba duration uses it unscaled; in 5000 and out 12500 give "7" (integer
            // division) and 7500.
            remarks.put("stay_time", ((pageStayBean.getOutTime() - pageStayBean.getInTime()) / 1000) + ""); // 停留时长
            remarks.put("column_type", pageStayBean.getColumnType() + ""); // 栏目类型
            eventSubmit("page_stay", remarks);
            pageStay4AliStatics(pageStayBean.getPageName(), pageStayBean.getOutTime() - pageStayBean.getInTime(), remarks);
        }
    }

    /**
     * Properties are attached only when the map is non-empty; build() then assembles the hit for
     * pageName.
     */
    public static void pageStay4AliStatics(String pageName, long duration, Map<String, String> properties) {
        MANPageHitBuilder pageHitBuilder = new MANPageHitBuilder(pageName);
        pageHitBuilder.setDurationOnPage(duration);
        if (properties != null && properties.size() > 0) {
            pageHitBuilder.setProperties(properties);
        }
        pageHitBuilder.build();
    }

    /**
     * Builds a log line of the form 接口名：key;k=v;... in map iteration order, then submits through
     * ShiNcAgent with the application context. Any exception from either step is caught and
     * discarded, so callers never see a failure.
     */
    private static void eventSubmit(String key, HashMap<String, String> remarks) {
        try {
            String paramInfo = "接口名：" + key + ";";
            for (String s : remarks.keySet()) {
                paramInfo += s + "=" + remarks.get(s) + ";";
            }
            LogXhs.i("EventStatistics", paramInfo);
            ShiNcAgent.onEvent(MainApplication.application, key, remarks);
        } catch (Exception e) {
        }
    }

    /**
     * Thin pass-through to ShiNcAgent; the context is forwarded as given, as in the other
     * lifecycle methods below.
     */
    public static void onPause(Context context) {
        ShiNcAgent.onPause(context);

    }

    public static void onResume(Context context) {
        ShiNcAgent.onResume(context);
    }

    public static void onFragmentResume(Context context, String name) {
        ShiNcAgent.onFragmentResume(context, name);
    }

    public static void onFragmentPause(Context context, String name) {
        ShiNcAgent.onFragmentPause(context, name);
    }

    /**
     * uid is forwarded as is; the three-argument overload also passes platform.
     */
    public static void bindUserIdentifier(Context context, String uid) {
        ShiNcAgent.bindUserIdentifier(context, uid);
    }

    public static void bindUserIdentifier(Context context, String uid, String platform) {
        ShiNcAgent.bindUserIdentifier(context, uid, platform);
    }

    public static void onUserLeaveHint(Context context) {
        ShiNcAgent.onUserLeaveHint(context);
    }

    public static void onDestory(Context context) {
        ShiNcAgent.onDestory(context);
    }

    public static void initShincAgent(Context context, String clientId, String serverAddr) {
        ShiNcAgent.initShincAgent(context, clientId);
    }

    public static void setLocation(Context context, String country, String province, String city, String address) {
        ShiNcAgent.setLocation(context, country, province, city, address);

    }

    public static void deleteUerIdentifier(Context context) {
        ShiNcAgent.deleteUerIdentifier(context);
    }

    /**
     * Only turns debug output on; passing false makes no call at all.
     */
    public static void showLog(boolean isShow) {
        if (isShow) {
            ShiNcAgent.showDebug();
        }
    }
}
