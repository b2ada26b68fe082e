// Stand-in for the Huawei HwID open API (not served by any registry): sign-in result callback.
package com.huawei.hwid.openapi.out;

import java.util.HashMap;

public interface IHwIDCallBack {
    void onUserInfo(HashMap userInfo);
}
