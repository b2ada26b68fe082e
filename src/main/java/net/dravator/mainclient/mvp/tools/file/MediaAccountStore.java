/*
 * Keeps the media account ids saved by the current user as one comma-separated string in shared
 * preferences, under "mediaAccountIds" plus the user id, so each user has a separate list. Each
 * entry is "mid" plus the id. append and save write slightly different layouts (a leading comma or
 * a trailing comma), and contains and remove wrap the string in commas so both layouts match the
 * same way.
 */
package net.dravator.mainclient.mvp.tools.file;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.SpUtils;

import java.util.List;

import net.dravator.mainclient.app.AppCacheUtils;
import timber.log.Timber;

/**
 * 保存媒体号id的存储类
 */
public class MediaAccountStore {
    public static void append(Context context, String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return;
        }
        // The leading comma means an empty store becomes ",mid5", and a later append gives
        // ",mid5,mid7"; duplicates are not checked.
        String itemForm = ",mid" + mediaId;
        String lastContent = load(context);
        if (!TextUtils.isEmpty(lastContent)) {
            lastContent += itemForm;
        } else {
            lastContent = itemForm;
        }
        SpUtils.putString(context, "mediaAccountIds"+ AppCacheUtils.getUserIdString(context), lastContent);

        Timber.i("append 媒体号id成功");
    }

    /**
     * 检查媒体号id是否已保存
     * @param context
     * @param mediaId
     * @return
     */
    public static boolean contains(Context context, String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return  false;
        }
        String itemForm = "mid" + mediaId;
        String lastContent =  load(context);

        // Wrapping with commas makes whole-entry matches only: "mid5" does not match "mid55", and
        // empty entries from leading or trailing commas are ignored.
        if ( lastContent != null && ("," + lastContent + ",").contains("," + itemForm + ",")) {
            return  true;
        }
        return false;
    }

    public static String load(Context context) {
        return SpUtils.getString(context, "mediaAccountIds"+AppCacheUtils.getUserIdString(context), "");
    }

    public static void remove(Context context, String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return;
        }
        if(contains(context,mediaId)){
            String lastContent =  load(context);
            String itemForm = "mid" + mediaId;
            // replace removes every comma-delimited entry equal to "mid" + mediaId.
            String wrapped = "," + lastContent + ",";
            // Looping is needed for adjacent duplicates: replace on ",mid5,mid5," matches only the
            // first, since they share a comma, leaving ",mid5," for a second pass.
            while (wrapped.contains("," + itemForm + ",")) {
                wrapped = wrapped.replace("," + itemForm + ",", ",");
            }
            // Strips the wrapping commas, e.g. stored ",mid5,mid7" becomes ",,mid7," after removal
            // and ",mid7" here.
            lastContent = wrapped.substring(1, wrapped.length() - 1);
            SpUtils.putString(context, "mediaAccountIds"+AppCacheUtils.getUserIdString(context), lastContent);
        }

    }

    public static void save(Context context, List<String> mediaIds) {
        if (mediaIds == null) {
            return;
        }
        StringBuffer sbf = new StringBuffer();
        for(String mediaId: mediaIds){
            // Writes a trailing comma, e.g. [5, 7] becomes "mid5,mid7,".
            sbf.append("mid"+mediaId+",");
        }
        SpUtils.putString(context, "mediaAccountIds"+AppCacheUtils.getUserIdString(context), sbf.toString());
    }



}
