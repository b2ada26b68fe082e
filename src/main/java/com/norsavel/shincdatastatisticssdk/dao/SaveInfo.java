/*
 * Persists one statistics record on a background thread. The StatistivsBean's type string selects
 * which of its five lists to read, and only the first element of that list is cast to its bean
 * class and handed to MyDbUtils.saveStatistics. A null bean, an empty type, an unknown type, or a
 * null or empty list saves nothing.
 */
package com.norsavel.shincdatastatisticssdk.dao;

import android.content.Context;
import android.text.TextUtils;

import com.norsavel.shincdatastatisticssdk.bean.ActivityStaBean;
import com.norsavel.shincdatastatisticssdk.bean.ErrorStaBean;
import com.norsavel.shincdatastatisticssdk.bean.EventStaBean;
import com.norsavel.shincdatastatisticssdk.bean.FragmentBean;
import com.norsavel.shincdatastatisticssdk.bean.PostClientBean;
import com.norsavel.shincdatastatisticssdk.bean.StatistivsBean;
import com.norsavel.shincdatastatisticssdk.utils.CommonUtil;
import com.norsavel.shincdatastatisticssdk.utils.MyDbUtils;
import com.norsavel.shincdatastatisticssdk.utils.xutils_dbutils.exception.DbException;

public class SaveInfo extends Thread {

    public StatistivsBean object = null;
    public Context context;

    public SaveInfo(Context context, StatistivsBean object) {
        this.object = object;
        this.context = context;
    }


    @Override
    public void run() {
        // No Runnable was passed to the Thread constructor, so this call does nothing.
        super.run();

        if (object == null) {
            return;
        }
        if (TextUtils.isEmpty(object.getType())) {
            return;
        }
        try {

            // The type must equal one of these literals exactly; for example "activityInfo" saves
            // getActivityInfo().get(0), while "ActivityInfo" falls to default and nothing is
            // stored.
            switch (object.getType()) {
                case "activityInfo":
                    if (object.getActivityInfo() == null || object.getActivityInfo().size() == 0) {
                        return;
                    }
                    // Any further elements in the list are ignored, and an element that is not an
                    // ActivityStaBean throws ClassCastException, which the DbException handler
                    // below does not catch.
                    MyDbUtils.getInstance(context).saveStatistics(context, (ActivityStaBean) object.getActivityInfo().get(0));
                    break;
                case "fragmentInfo":
                    if (object.getFragmentInfo() == null || object.getFragmentInfo().size() == 0) {
                        return;
                    }
                    MyDbUtils.getInstance(context).saveStatistics(context, (FragmentBean) object.getFragmentInfo().get(0));
                    break;
                case "clientData":
                    if (object.getClientData() == null || object.getClientData().size() == 0) {
                        return;
                    }
                    MyDbUtils.getInstance(context).saveStatistics(context, (PostClientBean) object.getClientData().get(0));
                    break;
                case "errorInfo":
                    if (object.getErrorInfo() == null || object.getErrorInfo().size() == 0) {
                        return;
                    }
                    MyDbUtils.getInstance(context).saveStatistics(context, (ErrorStaBean) object.getErrorInfo().get(0));
                    break;
                case "eventInfo":
                    if (object.getEventInfo() == null || object.getEventInfo().size() == 0) {
                        return;
                    }
                    MyDbUtils.getInstance(context).saveStatistics(context, (EventStaBean) object.getEventInfo().get(0));
                    break;
                default:
                    break;
            }
        } catch (DbException e) {
            // Database failures are only logged; the record is dropped and the thread ends.
            CommonUtil.printLog("ShincAgent", "error_save_info");
            CommonUtil.printLog(e);
        }
    }


}
