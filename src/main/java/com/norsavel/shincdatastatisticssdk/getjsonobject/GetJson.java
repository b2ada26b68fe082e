/*
 * Converts each cached statistics bean into the JSONObject payload that GetInfoFromFile posts to
 * the server. Every converter returns null for a null bean. It also logs and returns null when
 * JSONObject.put throws JSONException, so callers treat null as "do not send". Key names are
 * written out per field here, so changing a key string changes the payload the server receives.
 */
package com.norsavel.shincdatastatisticssdk.getjsonobject;

import android.text.TextUtils;

import com.norsavel.shincdatastatisticssdk.bean.ActivityStaBean;
import com.norsavel.shincdatastatisticssdk.bean.ErrorStaBean;
import com.norsavel.shincdatastatisticssdk.bean.EventStaBean;
import com.norsavel.shincdatastatisticssdk.bean.FragmentBean;
import com.norsavel.shincdatastatisticssdk.bean.PostClientBean;
import com.norsavel.shincdatastatisticssdk.utils.CommonUtil;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJson {

    public static JSONObject getClentJsonObject(PostClientBean postClientBean) {
        JSONObject json = null;
        try {
            if (postClientBean == null) {
                return null;
            }
            json = new JSONObject();
            // JSONObject.put with a null value removes the key rather than storing JSON null, so
            // any getter returning null leaves that field out of the payload.
            json.put("device_name", postClientBean.getDevicename());
            json.put("have_bt", postClientBean.getHavebt());
            json.put("have_gps", postClientBean.getHavegps());
            json.put("have_gravity", postClientBean.getHavegravity());
            json.put("channel", postClientBean.getChannel());
            json.put("resolution", postClientBean.getResolution());
            json.put("platform", postClientBean.getPlatform());
            json.put("os", postClientBean.getOs());
            json.put("os_version", postClientBean.getOs_version());
            json.put("language", postClientBean.getLanguage());
            json.put("javasupport", postClientBean.getJavasupport());
            json.put("wifimac", postClientBean.getWifimac());
            json.put("network", postClientBean.getNetwork());
            json.put("laititude", postClientBean.getLaititude());
            json.put("longtitude", postClientBean.getLongtitude());
            json.put("service_supplier", postClientBean.getService_supplier());
            json.put("country", postClientBean.getCountry());
            json.put("province", postClientBean.getProvence());
            json.put("city", postClientBean.getCity());
            json.put("address", postClientBean.getAddress());
            json.put("client_date", postClientBean.getClientData());
            json.put("isjailbroken", postClientBean.getIsjailbroken());
        } catch (JSONException e) {
            CommonUtil.printLog("ShincAgent",
                    "json error in emitCustomLogReport");
            CommonUtil.printLog(e);
            // Resetting to null discards the partly filled object, so a failure on any one key
            // sends nothing at all for this bean.
            json = null;
        }
        return json;
    }


    /**
     * Builds the fragment payload; starttime, endtime and duration reuse the key names of the
     * activity payload, and the fragment name goes under "fragment".
     */
    public static JSONObject getFragmentJSONObject(FragmentBean bean) {
        JSONObject json = null;
        try {
            if (bean == null) {
                return null;
            }
            json = new JSONObject();
            json.put("fragment", bean.getFragments());
            json.put("starttime", bean.getFragment_start_millis());
            json.put("endtime", bean.getFragment_end_millis());

            json.put("duration", bean.getFragment_duration());
        } catch (JSONException e) {
            CommonUtil.printLog("ShincAgent",
                    "json error in emitCustomLogReport");
            CommonUtil.printLog(e);
            json = null;
        }
        return json;
    }

    /**
     * Builds the activity payload from the activity name, its parent activity, and the start, end
     * and duration values as stored on the bean.
     */
    public static JSONObject getActivityJSONObject(ActivityStaBean activityStaBean) {
        JSONObject json = null;
        try {
            if (activityStaBean == null) {
                return null;
            }
            json = new JSONObject();
            json.put("activity", activityStaBean.getActivities());
            json.put("parent_activity", activityStaBean.getParent_activity());
            json.put("starttime", activityStaBean.getStart_millis());
            json.put("endtime", activityStaBean.getEnd_millis());
            json.put("duration", activityStaBean.getDuration());
        } catch (JSONException e) {
            CommonUtil.printLog("ShincAgent",
                    "json error in emitCustomLogReport");
            CommonUtil.printLog(e);
            json = null;
        }
        return json;
    }

    /**
     * 事件信息
     */
    public static JSONObject getEventJOSNobj(EventStaBean eventStaBean) {
        JSONObject json = null;
        try {
            if (eventStaBean == null) {
                return null;
            }
            json = new JSONObject();
            json.put("time", eventStaBean.getTime());
            json.put("aname", eventStaBean.getEvent_id());
            // A null or empty label is left out entirely instead of being sent as an empty string.
            if (!TextUtils.isEmpty(eventStaBean.getLabel())) {
                json.put("label", eventStaBean.getLabel());
            }
            // Remark entries are copied only when the remarks string is non-empty and the map has
            // entries. Each entry becomes a top-level key and put overwrites, so a remark
            // {"aname": "x"} replaces the event id written above, and a remark key "label"
            // replaces the label.
            if (!TextUtils.isEmpty(eventStaBean.getRemarks()) && eventStaBean.getRemarkByMap() != null && eventStaBean.getRemarkByMap().size() > 0
                    && eventStaBean.getRemarkByMap() != null && eventStaBean.getRemarkByMap().size() > 0) {
                Iterator<Map.Entry<String, String>> iter = eventStaBean.getRemarkByMap().entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    String key = entry.getKey();
                    String val = entry.getValue();
                    json.put(key, val);
                }
            }
            // Written after the remark entries, so a remark key "acc" never survives: getAcc()
            // replaces it, or removes it when null.
            json.put("acc", eventStaBean.getAcc());
        } catch (JSONException e) {
            CommonUtil.printLog("ShincAgent",
                    "json error in emitCustomLogReport");
            CommonUtil.printLog(e);
            json = null;
        }
        return json;
    }


    /**
     * Builds the error payload from the time, stack trace, activity, OS version, version and
     * channel.
     */
    public static JSONObject getErrorInfoJSONObj(ErrorStaBean eb) {
        JSONObject json = null;
        try {
            if (eb == null) {
                return null;
            }
            json = new JSONObject();
            json.put("time", eb.getTime());
            json.put("stacktrace", eb.getStacktrace());
            json.put("activity", eb.getActivity());
            json.put("os_version", eb.getOs_version());
            json.put("version", eb.getVersion());
            // The channel is sent under the key "chennel", not the "channel" key used by the
            // client payload.
            json.put("chennel", eb.getChannel());
        } catch (JSONException e) {
            CommonUtil.printLog("ShincAgent",
                    "json error in emitCustomLogReport");
            CommonUtil.printLog(e);
            json = null;
        }
        return json;
    }


}
