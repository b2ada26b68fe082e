/*
 * Uploads statistics cached in the local database on a background thread, then removes what it
 * sent. The run walks five record groups in a fixed order (activity, client, error, event,
 * fragment). For each record it builds JSON with the matching GetJson converter, posts it to the
 * matching ShiNcConstant endpoint through NetworkUitlity, and deletes it via MyDbUtils. The
 * context used by every step lives in a static field, so all instances share it and the most
 * recent constructor sets it.
 */
package com.norsavel.shincdatastatisticssdk.dao;

import android.content.Context;

import com.norsavel.shincdatastatisticssdk.bean.ActivityStaBean;
import com.norsavel.shincdatastatisticssdk.bean.ErrorStaBean;
import com.norsavel.shincdatastatisticssdk.bean.EventStaBean;
import com.norsavel.shincdatastatisticssdk.bean.FragmentBean;
import com.norsavel.shincdatastatisticssdk.bean.PostClientBean;
import com.norsavel.shincdatastatisticssdk.constant.ShiNcConstant;
import com.norsavel.shincdatastatisticssdk.getjsonobject.GetJson;
import com.norsavel.shincdatastatisticssdk.network.NetworkUitlity;
import com.norsavel.shincdatastatisticssdk.utils.CommonUtil;
import com.norsavel.shincdatastatisticssdk.utils.MyDbUtils;
import com.norsavel.shincdatastatisticssdk.utils.xutils_dbutils.exception.DbException;

import java.util.List;

import org.json.JSONObject;

public class GetInfoFromFile extends Thread {

    private boolean haveData = false;
    /**
     * Static, so constructing any new instance replaces the context that an already running thread
     * reads for its later database and network calls.
     */
    public static Context context;

    public GetInfoFromFile(Context mContext) {
        GetInfoFromFile.context = mContext;
    }

    @Override
    public void run() {
        try {
            // 访问于本次访问之前的数据
            List<ActivityStaBean> activityInfo = MyDbUtils.getInstance(context).getActivityStatistics();
            if (activityInfo != null && activityInfo.size() > 0) {
                for (int i = 0; i < activityInfo.size(); i++) {
                    JSONObject json = GetJson.getActivityJSONObject(activityInfo.get(i));
                    // A record whose conversion returns null is neither posted nor deleted, so it
                    // stays cached and is retried on the next run.
                    if (json != null) {
                        NetworkUitlity.post(ShiNcConstant.activityUrl, json.toString(), context);
                        // Deletion follows the post call without checking its outcome; the record
                        // is removed once post returns without throwing.
                        MyDbUtils.getInstance(context).deletActivitySta(activityInfo.get(i));
                    }
                }
            }
            // 客户终端信息
            List<PostClientBean> clients = MyDbUtils.getInstance(context).getPostClientStatistics();
            if (clients != null && clients.size() > 0) {
                for (int i = 0; i < clients.size(); i++) {
                    JSONObject json = GetJson.getClentJsonObject(clients.get(i));
                    if (json != null) {
                        NetworkUitlity.post(ShiNcConstant.clientDataUrl, json.toString(), context);
                        MyDbUtils.getInstance(context).deletPostClient(clients.get(i));
                    }
                }
            }
//          错误信息
            List<ErrorStaBean> errors = MyDbUtils.getInstance(context).getErrorStatistics();
            if (errors != null && errors.size() > 0) {
                for (int i = 0; i < errors.size(); i++) {
                    JSONObject json = GetJson.getErrorInfoJSONObj(errors.get(i));
                    if (json != null) {
                        NetworkUitlity.post(ShiNcConstant.errorUrl, json.toString(), context);
                        MyDbUtils.getInstance(context).deletErrorSta(errors.get(i));
                    }
                }
                // Clearing only empties the in-memory list; the database rows were already removed
                // one by one above.
                errors.clear();
            }
//            事件
            List<EventStaBean> events = MyDbUtils.getInstance(context).getEventStatistics();
            if (events != null && events.size() > 0) {
                for (int i = 0; i < events.size(); i++) {
                    JSONObject json = GetJson.getEventJOSNobj(events.get(i));
                    if (json != null) {
                        NetworkUitlity.post(ShiNcConstant.eventUrl, json.toString(), context);
                        MyDbUtils.getInstance(context).deletEventSta(events.get(i));
                    }
                }
                events.clear();
            }
//            fragment
            List<FragmentBean> fragmentBeans = MyDbUtils.getInstance(context).getFragmentStatistics();
            if (fragmentBeans != null && fragmentBeans.size() > 0) {
                for (int i = 0; i < fragmentBeans.size(); i++) {
                    JSONObject json = GetJson.getFragmentJSONObject(fragmentBeans.get(i));
                    if (json != null) {
                        NetworkUitlity.post(ShiNcConstant.fragmentUrl, json.toString(), context);
                        MyDbUtils.getInstance(context).deletFragmentSta(fragmentBeans.get(i));
                    }
                }
                fragmentBeans.clear();
            }

        } catch (DbException e) {
            // A DbException from any query or delete ends the whole run, so groups after the
            // failing one are left for the next run.
            CommonUtil.printLog("ShincAgent", "get Cache For ShiNcDb error");
            CommonUtil.printLog(e);
        }
    }
}
