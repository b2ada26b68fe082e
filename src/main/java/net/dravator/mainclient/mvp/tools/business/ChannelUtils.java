/*
 * Classifies distribution channel names. getChannelCode maps a name to an integer code through a
 * table built on each call, falling back to 337, the code for "xinhuashe". Three predicates test
 * for the 360 channel, for a Huawei channel and for preinstall channels. Only isHuaweiChannel uses
 * the Context: it reads the manifest meta-data "UMENG_CHANNEL". The other predicates work only on
 * the string passed in.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.content.Context;
import android.text.TextUtils;

import net.dravator.mainclient.mvp.tools.device.PackageHelper;

import java.util.HashMap;
import java.util.Map;

public class ChannelUtils {

    private static final String CHANNEL_PREFIX_YUZHUANG = "yuzhuang";
    private static final String CHANNEL_PREFIX_JINKE = "jinke";

    private static final String CHANNEL_360 = "_360";
    private static final String CHANNEL_HUAWEI = "huawei";
    private static final String PREINSTALL_MARKER = "Preinstall";
    private static final String PREINSTALL_MARKER_LOWER = "preinstall";

    /**
     * Lookup is exact and case-sensitive, and similar names stay distinct: "ZTE" gives 2022,
     * "ZTEPreinstall" gives 2021, and "zte" falls back to 337.
     */
    public static int getChannelCode(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return 337;
        }

        // These codes are independent of the id strings in ChannelIdMapper. For example, "xiaomi"
        // is 348 here but "700502" there, so changing one table does not update the other.
        Map<String, Integer> map = new HashMap<>();
        map.put("XLJK", 922231);
        map.put("ZLZP", 922221);
        map.put("summer2", 922201);
        map.put("XTY", 2100);
        map.put("ZTE", 2022);
        map.put("ZTEPreinstall", 2021);
        map.put("HONOR", 633);
        map.put("xinhuashe", 337);
        map.put("_360", 198);
        map.put("yingyongbao", 199);
        map.put("xiaomi", 348);
        map.put("googlePlay", 185);
        map.put("huawei", 632);
        map.put("tongcheng01", 1477);
        map.put("huawei_yuzhuang", 1476);
        map.put("appchina", 189);
        map.put("yuzhuang01", 1291);
        map.put("yuzhuang02", 1292);
        map.put("yuzhuang03", 1293);
        map.put("yuzhuang04", 1353);
        map.put("yuzhuang05", 1354);
        map.put("yuzhuang06", 1355);
        map.put("yuzhuang07", 1356);
        map.put("yuzhuang08", 1357);
        map.put("jinke1", 1360);
        map.put("jinke2", 1361);
        map.put("jinke3", 1362);
        map.put("leshi", 1364);
        map.put("wandoujia", 203);
        map.put("youyi", 191);
        map.put("anzhi", 188);
        map.put("jifeng", 187);
        map.put("leshi", 1364);
        map.put("lezhushou", 1369);
        map.put("vivo", 1370);
        map.put("oppo", 1371);
        map.put("baidu", 1372);
        map.put("xiecheng", 1373);
        map.put("dance", 1374);

        // 回流类查询
        map.put("huiliu_xinhua_yingyongbao", 1402);
        map.put("huiliu_xinhua_baidu", 1403);
        map.put("huiliu_xinhua_sogou_seo", 1404);
        map.put("huiliu_xinhua_baidu_seo", 1405);
        map.put("huiliu_xinhua_weixin", 1406);
        map.put("huiliu_xinhua_weibo", 1407);
        map.put("huiliu_xinhua_shejiao", 1408);
        map.put("huiliu_xinhua_youku", 1409);
        map.put("huiliu_xinhua_guanjia", 1410);
        map.put("huiliu_xinhua_explore", 1411);
        map.put("huiliu_xinhua_kuajie", 1412);
        map.put("huiliu_xinhua_huiliu_1", 1413);
        map.put("huiliu_xinhua_huiliu_2", 1414);
        map.put("huiliu_xinhua_huiliu_3", 1415);
        map.put("huiliu_xinhua_huiliu_4", 1416);
        map.put("huiliu_xinhua_huiliu_5", 1417);
        map.put("huiliu_xinhua_dianxin", 1418);
        map.put("huiliu_xinhua_yidong", 1419);
        map.put("huiliu_xinhua_qichenews", 1420);
        map.put("huiliu_xinhua_gaoxiao", 1421);
        map.put("huiliu_xinhua_huodong", 1422);

        map.put("zhongruan_hzzx001", 1423);
        map.put("zhongruan_hzzx002", 1424);
        map.put("zhongruan_hzzx003", 1425);
        map.put("zhongruan_hzzx004", 1426);
        map.put("zhongruan_hzzx005", 1427);

        map.put("hanming1", 1428);
        map.put("hanming2", 1429);
        
        map.put("zhd01_yz", 1443);
        map.put("zhd02_dsp", 1444);
        map.put("zhd03_yy", 1445);
        map.put("zhd04_hd", 1446);
        map.put("zhd05_xxl", 1447);

        // The test channel codes are not in name order; for example, "_testzr02" is 1465 while
        // "_testshihe01" is 1464.
        map.put("_testzr01", 1463);
        map.put("_testzr02", 1465);
        map.put("_testshihe01", 1464);
        map.put("_testshihe02", 1466);
        map.put("_testwajinke01", 1467);
        map.put("_testwajinke02", 1468);
        map.put("_testwajinke03", 1469);
        map.put("_testwajinke04", 1470);

        map.put("zhdrh_yd", 1478);
        map.put("zhdrh_ss", 1479);
        map.put("zhdrh_yj", 1480);
        map.put("zhd_dlsb", 1481);

        if (map.containsKey(channel)) {
            return map.get(channel);
        } else {
            return 337;
        }
    }

    public static boolean is360Channel(String channel) {
        // The check is null-safe and exact, so only "_360" matches; "360" and "_360x" do not.
        return channel != null && channel.equals(CHANNEL_360);
    }

    public static boolean isHuaweiChannel(Context context) {
        // The channel comes from the app's manifest meta-data, not from a parameter. A missing
        // value gives false.
        String channel = PackageHelper.getMetaData(context, "UMENG_CHANNEL");
        // Case is ignored, so "HUAWEI" and "Huawei" match, but "huawei_yuzhuang" does not because
        // the whole string must be equal.
        return channel != null && channel.equalsIgnoreCase(CHANNEL_HUAWEI);
    }

    public static boolean isPreinstallChannel(String channel) {
        // The prefix checks are case-sensitive, and the marker is accepted in exactly two
        // spellings. Examples: "yuzhuang03" and "jinke2" are true by prefix, "ZTEPreinstall" is
        // true by substring, and "huawei_yuzhuang" is false because "yuzhuang" is not its prefix.
        // "PREINSTALL" is also false.
        return channel != null
                && (channel.startsWith(CHANNEL_PREFIX_YUZHUANG) || channel.startsWith(CHANNEL_PREFIX_JINKE)
                || channel.contains(PREINSTALL_MARKER) || channel.contains(PREINSTALL_MARKER_LOWER));
    }

}
