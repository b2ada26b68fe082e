/*
 * Maps numeric role codes to display names and tests a user's role, and picks a client token from
 * three sources in a fixed order.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.ClientLabelUtils;
import com.dravator.xinhuasdk.utils.SpUtils;

import net.dravator.mainclient.app.AppCacheUtils;
import net.dravator.mainclient.mvp.model.entity.user.UserEntity;

/**
 * 用户
 */
public class UserUtils2 {

    private UserUtils2() {

    }

    /**
     * 角色名称
     */
    public static String getRoleName(int roleType) {
        // Codes 1 to 3 have their own names. Any other value, including 0 or a negative number,
        // gets the ordinary-user name.
        if (roleType == 1) {
            return "示例社记者";
        } else if (roleType == 2) {
            return "媒体帐号";
        } else if (roleType == 3) {
            return "企业";
        } else {
            return "普通用户";
        }
    }

    /*
     * 获取 token：
     *  1.先取登录 token
     *  2.再取本地保存的 token
     *  3.最后从设备获取
     */

    public static String getUserToken(Context context) {
        //判断获取登录Token
        String clientToken = AppCacheUtils.getToken(context);
        // A login token takes priority whenever it is non-empty.
        if (!TextUtils.isEmpty(clientToken)){
            return clientToken;
        }
        // 判读本地Token
        clientToken  = SpUtils.getString(context, "clientToken");
        // The token saved under "clientToken" is used only when there is no login token.
        if (!TextUtils.isEmpty(clientToken)){
            return clientToken;
        }
        // 从设备获取Token
        return ClientLabelUtils.getClientLabel(context);
    }

    /**
     * 是否记者
     */
    public static boolean isReporter(int roleType) {
        // Uses the same code 1 that getRoleName maps to the reporter name.
        return roleType == 1;
    }

    /**
     * 媒体账号
     */
    public static boolean isMediaAccount(UserEntity userEntity) {
        // Checks the entity's string usertype against "1", which is separate from the int role
        // codes above. A null entity or usertype gives false.
        return userEntity != null && userEntity.getUsertype() != null && userEntity.getUsertype().equals("1");
    }
}
