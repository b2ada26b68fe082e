/*
 * Classifies install channel names and maps them to numeric channel ids. Most checks compare a
 * given name against fixed names or prefixes. isHuaWeiChannel reads the name itself through
 * PackageUtil.getMataValue with the key CHANNEL. getXinhuaMMchannelId is a table lookup with a
 * fixed fallback.
 */
package net.dravator.mainclient.util.business;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import net.dravator.mainclient.util.device.PackageUtil;

public class ChannelIdHelper {


    private final static String PREFIX_INSTALL_TAG = "yuzhuang";
    private final static String PREFIX_INSTALL_TAG2 = "jinke";//金科
    /**
     * Only this exact name makes isFirstBlood return true.
     */
    private final static String FB_CHANNEL_NAMES = "_360";
    private final static String PREFIX_INSTALL_TAG3 = "huawei";

    /**
     * Case-sensitive exact comparison; null gives false.
     */
    public static boolean isFirstBlood(String channelname) {

        if (channelname == null) {

            return false;

        } else {

            return channelname.equals(FB_CHANNEL_NAMES);

        }

    }

    /**
     * 是否是预装的APP
     *
     * @param channelname
     * @return
     */
    public static boolean isPrefixInstallApp(String channelname) {
        if (channelname == null) {
            return false;
        }
        // Case-sensitive prefix test: "yuzhuang03" and "jinke1" give true, while "Jinke1" gives
        // false.
        if (channelname.startsWith(PREFIX_INSTALL_TAG) || channelname.startsWith(PREFIX_INSTALL_TAG2)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 华为
     *
     * @param context
     * @return
     */
    public static boolean isHuaWeiChannel(Context context) {

        String channelname = PackageUtil.getMataValue(context,
                "CHANNEL");
        // Unlike the other checks this one ignores case, so "HuaWei" also counts; a missing value
        // gives false.
        if (channelname != null && channelname.equalsIgnoreCase(PREFIX_INSTALL_TAG3)) {
            return true;

        }
        return false;
    }

    /**
     * 获取新华盟通道id
     *
     * @param channelname
     * @return
     */
    public static int getXinhuaMMchannelId(String channelname) {
        // A null or empty name gets 337, the same id as xinhuashe and as any unlisted name.
        if (TextUtils.isEmpty(channelname)) {
            return 337;
        }

        // The table is built anew on each call. Its keys differ from those in AliMobileStatHelper:
        // googlePlay and appchina appear only here and baidu only there, so "baidu" gets the
        // fallback 337.
        Map<String, Integer> mk = new HashMap<>();
        mk.put("xinhuashe", 337);
        mk.put("_360", 198);
        mk.put("yingyongbao", 199);
        mk.put("xiaomi", 348);
        mk.put("googlePlay", 185);
        mk.put("huawei", 632);
        mk.put("appchina", 189);
        mk.put("yuzhuang01", 1291);
        mk.put("yuzhuang02", 1292);
        mk.put("yuzhuang03", 1293);
        mk.put("yuzhuang04", 1353);
        mk.put("yuzhuang05", 1354);
        mk.put("yuzhuang06", 1355);
        mk.put("yuzhuang07", 1356);
        mk.put("yuzhuang08", 1357);
        mk.put("jinke1", 1360);
        mk.put("jinke2", 1361);
        mk.put("jinke3", 1362);
        mk.put("leshi", 1364);
        mk.put("wandoujia", 203);
        mk.put("youyi", 191);
        mk.put("anzhi", 188);
        mk.put("jifeng", 187);
        // This second put of leshi uses the same value, so the map is unchanged.
        mk.put("leshi", 1364);
        mk.put("lezhushou", 1369);
        mk.put("vivo", 1370);
        mk.put("oppo", 1371);
        mk.put("huiliu_xinhua_yingyongbao", 1402);
        mk.put("huiliu_xinhua_baidu", 1403);
        mk.put("huiliu_xinhua_sogou_seo", 1404);
        mk.put("huiliu_xinhua_baidu_seo", 1405);
        mk.put("huiliu_xinhua_weixin", 1406);
        mk.put("huiliu_xinhua_weibo", 1407);
        mk.put("huiliu_xinhua_shejiao", 1408);
        mk.put("huiliu_xinhua_youku", 1409);
        mk.put("huiliu_xinhua_guanjia", 1410);
        mk.put("huiliu_xinhua_explore", 1411);
        mk.put("huiliu_xinhua_kuajie", 1412);
        mk.put("huiliu_xinhua_huiliu_1", 1413);
        mk.put("huiliu_xinhua_huiliu_2", 1414);
        mk.put("huiliu_xinhua_huiliu_3", 1415);
        mk.put("huiliu_xinhua_huiliu_4", 1416);
        mk.put("huiliu_xinhua_huiliu_5", 1417);
        mk.put("huiliu_xinhua_dianxin", 1418);
        mk.put("huiliu_xinhua_yidong", 1419);
        mk.put("huiliu_xinhua_qichenews", 1420);
        mk.put("huiliu_xinhua_gaoxiao", 1421);
        mk.put("huiliu_xinhua_huodong", 1422);
        mk.put("zhongruan_hzzx001", 1423);
        mk.put("zhongruan_hzzx002", 1424);
        mk.put("zhongruan_hzzx003", 1425);
        mk.put("zhongruan_hzzx004", 1426);
        mk.put("zhongruan_hzzx005", 1427);
        mk.put("hanming1", 1428);
        mk.put("hanming2", 1429);
        // containsKey ensures that get returns a stored Integer, so unboxing it never meets null.
        if (mk.containsKey(channelname)) {
            return mk.get(channelname);
        } else {
            return 337;
        }


    }

}
