/*
 * Runs a social login through the UMeng UMShareAPI and hands the user's profile to a
 * LoginCallback. authorize is the entry point: for QQ it first calls doOauthVerify and fetches the
 * profile only once that completes, while other platforms go straight to fetchUserInfo.
 * fetchUserInfo revokes the authorization, then passes uid, name and iconurl with a per-platform
 * code to the callback. All results arrive asynchronously through listeners, so the callback is
 * read only when a result comes in.
 */
package net.dravator.mainclient.mvp.tools.share_v4;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.Map;

public class SocialLoginHelper {

    private Activity activity;

    /**
     * Package-private and may be null; each delivery checks it, and a null callback means the
     * result is silently dropped.
     */
    LoginCallback callback;

    public interface LoginCallback {
        void onLoginResult(String uid, String name, String icon, int platformCode);
    }

    public SocialLoginHelper(Activity activity) {
        this.activity = activity;
    }

    // 获取用户信息
    private void fetchUserInfo(UMShareAPI umShareAPI, SHARE_MEDIA platform) {
        // Nothing is returned here; the profile map comes back later in onComplete.
        umShareAPI.getPlatformInfo(activity, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA shareMedia) {

            }

            @Override
            public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                // A null map ends the flow with a toast, so the callback is never called.
                if (map == null) {
                    HToast.show("获取用户信息失败");
                    return;
                }
                // 取消授权
                umShareAPI.deleteOauth(activity, shareMedia, new UMAuthListener() {
                    // The revocation outcome is ignored, and the profile is delivered without
                    // waiting for it to finish.
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia, int i) {
                    }
                });
                // 把获取到的用户资料和平台编号交给回调
                if (shareMedia == SHARE_MEDIA.SINA) {
                    // All three platforms read the same keys and differ only in the code passed:
                    // SINA gives 3003, WEIXIN 3004, QQ 3002. Any other platform reaches no branch
                    // and gets no callback.
                    String uid = map.get("uid");
                    String name = map.get("name");
                    String icon = map.get("iconurl");
                    // Keys absent from the map yield null values, which are passed on as they are.
                    if (callback != null) {
                        callback.onLoginResult(uid, name, icon, 3003);
                    }

                } else if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    String uid = map.get("uid");
                    String name = map.get("name");
                    String icon = map.get("iconurl");
                    if (callback != null) {
                        callback.onLoginResult(uid, name, icon, 3004);
                    }

                } else if (shareMedia == SHARE_MEDIA.QQ) {
                    String uid = map.get("uid");
                    String name = map.get("name");
                    String icon = map.get("iconurl");
                    if (callback != null) {
                        callback.onLoginResult(uid, name, icon, 3002);
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
                HToast.show("获取用户信息失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia, int i) {
                HToast.show("取消获取用户信息");
            }
        });
    }

    /**
     * For example, WEIXIN skips the verify step and calls getPlatformInfo directly.
     */
    public void authorize(final UMShareAPI umShareAPI, final SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.QQ) {
            //QQ平台先手动调取授权Verify,回调里执行getPlatformInfo
            umShareAPI.doOauthVerify(activity, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA shareMedia) {
                }

                @Override
                public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
                    // Uses the platform reported by the listener rather than the method's
                    // parameter.
                    fetchUserInfo(umShareAPI, shareMedia);
                }

                @Override
                public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
                    HToast.show("授权失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA shareMedia, int i) {
                    HToast.show("授权取消");
                }
            });
        } else {
            fetchUserInfo(umShareAPI, platform);
        }
    }

    /**
     * The field is read when each result arrives, so a callback set or replaced before then also
     * receives results of requests already started.
     */
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }
}
