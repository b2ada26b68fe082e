// Stand-in for the Volley copy repackaged inside the Baidu robot SDK (not served by any registry): a request error.
package com.baidu.robot.thirdparty.volleyBd;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
