// Stand-in for the NetEase Insight AR SDK (not served by any registry; its InsightARSession is in the tree): motion sensor check: Available when the device has
// both an accelerometer and a gyroscope, else Device_Sensor_Disable.
package com.netease.insightar.input;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.netease.insightar.ar.AREnginesAvailability;

public class IMUInterface {
    public static int CheckSensorAccessible(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sm != null && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            return AREnginesAvailability.Available.getValue();
        }
        return AREnginesAvailability.Device_Sensor_Disable.getValue();
    }
}
