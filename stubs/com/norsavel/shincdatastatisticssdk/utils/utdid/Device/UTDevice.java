// Stand-in for the UTDevice id helper the ShiNc statistics SDK uses (missing, not served): a
// stable id for this installation.
package com.norsavel.shincdatastatisticssdk.utils.utdid.Device;

import android.content.Context;

import com.norsavel.shincdatastatisticssdk.utils.CommonUtil;

public class UTDevice {

    public static String getUtdid(Context context) {
        return CommonUtil.getDeviceID(context);
    }
}
