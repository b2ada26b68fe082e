// Stand-in for the Volley copy repackaged inside the Baidu robot SDK (not served by any registry): creates a request queue.
package com.baidu.robot.thirdparty.volleyBd.toolbox;

import android.content.Context;

import com.baidu.robot.thirdparty.volleyBd.RequestQueue;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
