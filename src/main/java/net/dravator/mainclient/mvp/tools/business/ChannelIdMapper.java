/*
 * Translates a distribution channel name into a fixed numeric id string by looking it up in a
 * table that is rebuilt on every call. Empty, null and unknown names all fall back to "10006610",
 * the same id that "xinhuashe" maps to.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ChannelIdMapper {

    /**
     * An empty or null name returns the default before the table is built.
     */
    public static String getChannelId(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return "10006610";
        }

        // This table is separate from ChannelUtils.getChannelCode, so a new channel must be added
        // to both. The values differ between them: "huawei" gives "10002089" here but 632 there.
        // Some names, such as "huawei_yuzhuang", exist only in the other table and get the default
        // here.
        Map<String, String> map = new HashMap<>();
        map.put("xinhuashe", "10006610");
        map.put("_360", "10005884");
        map.put("baidu", "10005882");
        map.put("yingyongbao", "10005890");
        map.put("xiaomi", "700502");
        map.put("huawei", "10002089");
        map.put("yuzhuang01", "10006601");
        map.put("yuzhuang02", "10006602");
        map.put("yuzhuang03", "10006603");
        map.put("yuzhuang04", "10006604");
        map.put("yuzhuang05", "10006605");
        map.put("yuzhuang06", "10006606");
        map.put("yuzhuang07", "10006607");
        map.put("yuzhuang08", "10006608");
        map.put("jinke1", "10006619");
        map.put("jinke2", "10006620");
        map.put("jinke3", "10006621");
        map.put("leshi", "10002912");
        map.put("wandoujia", "10005894");
        map.put("youyi", "10003814");
        map.put("anzhi", "219200");
        map.put("jifeng", "700956");
        map.put("lezhushou", "203200");
        map.put("vivo", "10003993");
        map.put("oppo", "263200");

        // 回流类查询
        map.put("huiliu_xinhua_yingyongbao", "10006639");
        // The ids in this group rise by two each step, from 10006639 to 10006679.
        map.put("huiliu_xinhua_baidu", "10006641");
        map.put("huiliu_xinhua_sogou_seo", "10006643");
        map.put("huiliu_xinhua_baidu_seo", "10006645");
        map.put("huiliu_xinhua_weixin", "10006647");
        map.put("huiliu_xinhua_weibo", "10006649");
        map.put("huiliu_xinhua_shejiao", "10006651");
        map.put("huiliu_xinhua_youku", "10006653");
        map.put("huiliu_xinhua_guanjia", "10006655");
        map.put("huiliu_xinhua_explore", "10006657");
        map.put("huiliu_xinhua_kuajie", "10006659");
        map.put("huiliu_xinhua_huiliu_1", "10006661");
        map.put("huiliu_xinhua_huiliu_2", "10006663");
        map.put("huiliu_xinhua_huiliu_3", "10006665");
        map.put("huiliu_xinhua_huiliu_4", "10006667");
        map.put("huiliu_xinhua_huiliu_5", "10006669");
        map.put("huiliu_xinhua_dianxin", "10006671");
        map.put("huiliu_xinhua_yidong", "10006673");
        map.put("huiliu_xinhua_qichenews", "10006675");
        map.put("huiliu_xinhua_gaoxiao", "10006677");
        map.put("huiliu_xinhua_huodong", "10006679");

        map.put("zhongruan_hzzx001", "10006681");
        map.put("zhongruan_hzzx002", "10006683");
        map.put("zhongruan_hzzx003", "10006685");
        map.put("zhongruan_hzzx004", "10006687");
        map.put("zhongruan_hzzx005", "10006689");

        map.put("hanming1", "10006722");
        map.put("hanming2", "10006723");

        map.put("zhdrh_yd", "10007290");
        map.put("zhdrh_ss", "10007296");
        map.put("zhdrh_yj", "10007297");
        map.put("zhd_dlsb", "10007298");

        // Keys are matched exactly and case-sensitively, so "Xiaomi" gets the default "10006610"
        // while "xiaomi" gets "700502". No value in the table is null, so a contained key always
        // yields a real id.
        if (map.containsKey(channel)) {
            return map.get(channel);
        } else {
            return "10006610";
        }
    }

    public static void logEvent(String eventName) {
    }

    public static void logEventWithParams(String eventName, long value, String action, Map<String, String> parma) {
    }
}
