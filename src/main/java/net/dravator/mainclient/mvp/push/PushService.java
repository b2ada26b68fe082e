/*
 * Receives Getui push callbacks and turns each transmitted payload into either an in-app dialog or
 * a system notification. onReceiveMessageData decodes the payload bytes, parses them with Gson
 * through getItemFromJson, and calls showGetuiDialog when the app is in the foreground with a live
 * top activity and the item asks for a dialog; otherwise it calls notification. Notifications with
 * images load their bitmaps on a background executor and are posted back on the main looper.
 * onReceiveClientId stores the client id, tags the device with province and city, and saves the id
 * to the server; the tag result arrives later through onReceiveCommandResult and setTagResult,
 * which records the client-id and city pair so tagging is not repeated.
 */
package net.dravator.mainclient.mvp.push;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.base.ForegroundTracker;
import com.dravator.xinhuasdk.imageloader.config.GlideHelper;
import com.dravator.xinhuasdk.push.GetuiIntentService;
import com.dravator.xinhuasdk.push.PushMessage;
import com.dravator.xinhuasdk.utils.AppUtils;
import com.dravator.xinhuasdk.utils.DensityUtils;
import com.dravator.xinhuasdk.utils.SpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import net.dravator.mainclient.R;
import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.app.config.ErrorNoImplSubscriber;
import net.dravator.mainclient.app.utils.AppExecutors;
import net.dravator.mainclient.app.utils.LocationUtils;
import net.dravator.mainclient.mvp.MainActivity;
import net.dravator.mainclient.mvp.model.api.service.ConfigService;
import net.dravator.mainclient.mvp.model.api.service.NewsDetailService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ArData;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsState;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsStateParam;
import net.dravator.mainclient.mvp.model.entity.push.PushChildItem;
import net.dravator.mainclient.mvp.model.entity.push.PushItem;
import net.dravator.mainclient.mvp.model.entity.sysconfig.param.ClientIdParam;
import net.dravator.mainclient.mvp.tools.business.AccountTagHelper;
import net.dravator.mainclient.mvp.tools.business.NewsTextUtils;
import net.dravator.mainclient.mvp.tools.business.PushSettings;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.tools.skip.NewsLinkRouter;
import net.dravator.mainclient.mvp.tools.skip.RouteNavigator;
import net.dravator.mainclient.mvp.ui.vip_enum.ArticleEnums;
import net.dravator.mainclient.mvp.ui.widget.dialog.ConfirmDialog;
import net.dravator.mainclient.mvp.ui.widget.dialog.TipDialog;

import timber.log.Timber;

/**
 * The type argument PushItem is the concrete message type, and showGetuiDialog casts the incoming
 * PushMessage back to PushItem.
 */
public class PushService extends GetuiIntentService<PushItem> {

    /**
     * Copies the routing fields of a pushed child item into a NewsEntity that NewsLinkRouter can
     * open; returns null when there is no child item.
     */
    private NewsEntity createNewsEntity(PushChildItem childItem) {
        if (childItem == null) {
            return null;
        }
        NewsEntity newsEntity = new NewsEntity();
        newsEntity.setId(childItem.getId());
        newsEntity.setArId(childItem.getArid());
        String relid = childItem.getRelid();
        // An empty or null relid becomes 0. A non-numeric relid makes parseInt throw, and nothing
        // here catches it.
        newsEntity.setRelid(Integer.parseInt(TextUtils.isEmpty(relid) ? "0" : relid));
        newsEntity.setNewstype(childItem.getNewstype());
        newsEntity.setShowtype(childItem.getShowtype());
        ArData arData = new ArData();
        arData.setArKey(childItem.getArKey());
        arData.setArType(childItem.getArType());
        newsEntity.setArData(arData);
        newsEntity.setJsonPath(childItem.getJsonPath()); //json地址
        // Only for the interactive-activity and user-question article types are the open type
        // taken from o and the link URL taken from the item id. Other types leave both unset.
        if (newsEntity.getNewstype() != null && (newsEntity.getNewstype().equals(ArticleEnums.ArticleType.INTER_ACTIVITY.getCode()) || newsEntity.getNewstype().equals(ArticleEnums.ArticleType.USER_RECEIVE_QUESTION.getCode()))) {
            newsEntity.setOpentype(childItem.getO());
            newsEntity.setLinkurl(childItem.getId());
        }
        return newsEntity;
    }

    /**
     * Binds the device to two Getui tags, one for the province and one for the city. The outcome
     * is reported asynchronously through onReceiveCommandResult.
     */
    private void setProvAndCityTags(Context context, String province, String city) {
        Tag tagProv = new Tag();
        tagProv.setName(province);

        Tag tagCity = new Tag();
        tagCity.setName(city);

        // The group name joins a second-resolution timestamp with Math.random() * 1000, which is a
        // fractional double such as 523.71…, so two calls in the same second still get different
        // names.
        String groupName = "xhs_tag_" + SimpleDate.formDate2Str(new Date(), "yy_MM_dd_HH_mm_ss") + "-" + (Math.random() * 1000);

        PushManager.getInstance().setTag(context, new Tag[]{tagProv, tagCity}, groupName);
    }

    /**
     * Asks the server whether the article is available and opens it only if both the response and
     * its NewsState report success. Errors are printed and the user sees nothing.
     */
    void checkNewsState(Activity activity, NewsEntity newsEntity) {
        if (null == newsEntity) {
            return;
        }
        String id = newsEntity.getId();

        NewsStateParam stateParam = new NewsStateParam();
        stateParam.setId(id);
        MainApplication.getInstance().getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsDetailService.class)
                .checkNewsState(stateParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<NewsState>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<NewsState> newsStateBaseResponse) {
                        if (!newsStateBaseResponse.isSuccess()) {
                            return;
                        }
                        if (newsStateBaseResponse.getData() != null && newsStateBaseResponse.getData().isSuccessful()) {
                            // The response arrives asynchronously, so the activity may have been
                            // destroyed by then; opening news on a dead activity is skipped.
                            if (!ActivityUtils.isActivityAlive(activity)) {
                                return;
                            }
                            NewsLinkRouter.openNews(activity, newsEntity, null, null, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public String getFirstActivity() {
        // This activity is the explicit target of every notification's tap intent built in
        // notification.
        return MainActivity.class.getName();
    }

    @Override
    public PushMessage getItemFromJson(String json) {
        // Gson throws on malformed JSON, and this method does not catch it, so the exception
        // reaches onReceiveMessageData.
        Timber.i("推送data==" + json);
        Gson gson = new Gson();
        PushItem pushItem = gson.fromJson(json, PushItem.class);
        return pushItem;
    }

    @Override
    protected boolean isOpenVibrate() {
        return PushSettings.isPushVibrateEnabled(this);
    }

    @Override
    protected boolean isOpenVoice() {
        return PushSettings.isPushVoiceEnabled(this);
    }

    @Override
    public void notification(PushMessage pushMessage, String taskid, String messageId) {
        // The badge count is bumped only while the app is in the background. It lives in a static
        // field on MainApplication, so it accumulates across pushes.
        if (!AppUtils.isAppForeground()) {
            MainApplication.badgeNum++;
            PushManager.getInstance().setBadgeNum(getApplicationContext(), MainApplication.badgeNum);
        }

        // The message hash serves both as the notification id and as the PendingIntent request
        // code. Different messages therefore get separate entries, while a repeated hash replaces
        // the earlier one, and FLAG_UPDATE_CURRENT refreshes its extras.
        mNotificationId = pushMessage.hashCode();
        // This is copied into a final local because the background branch posts later, and a newer
        // push may have overwritten mNotificationId by then.
        final int notificationId = mNotificationId;
        //获取跳转的Intent
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(getPackageName(), getFirstActivity());
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The receiving activity must read the extras the same way: either nested inside the
        // KEY_PUSH_BUNDLE bundle or as top-level extras.
        if (AppUtils.isBundleIntentEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_PUSH_ITEM", pushMessage);
            bundle.putString("KEY_TASK_ID", taskid);
            bundle.putString("KEY_MESSAGE_ID", messageId);
            intent.putExtra("KEY_PUSH_BUNDLE", bundle);
        } else {
            intent.putExtra("KEY_PUSH_ITEM", pushMessage);
            intent.putExtra("KEY_TASK_ID", taskid);
            intent.putExtra("KEY_MESSAGE_ID", messageId);
        }

        //获取PendingIntent
        PendingIntent mainPendingIntent = PendingIntent.getActivity(this, mNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title;
        if (TextUtils.isEmpty(pushMessage.getTitle())) {
            title = getResources().getString(R.string.app_name);
        } else {
            title = pushMessage.getTitle();
        }
        //声音
        int defaults = 0;
        // Sound needs both the user setting and being outside the mute period. Vibration depends
        // only on its own setting.
        if (isOpenVoice() && !isInMutePeriod()) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        //振动
        if (isOpenVibrate()) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, mChannelId);

        if (AppUtils.isColorizedNotificationSupported()) {
            builder.setSmallIcon(R.mipmap.ic_push_small_content_transparent)
                    .setColor(getResources().getColor(R.color.main_color))
                    .setColorized(true);
        } else {
            builder.setSmallIcon(R.mipmap.ic_push_small_normal);
        }

        builder.setTicker(TextUtils.isEmpty(pushMessage.getContent()) ? pushMessage.getTitle() : pushMessage.getContent())
                .setContentTitle(title)
                .setContentText(pushMessage.getContent())
                .setAutoCancel(true)
                .setVibrate(isOpenVibrate() ? mVibratePattern : new long[]{0})
                .setSound((isOpenVoice() && !isInMutePeriod()) ? Settings.System.DEFAULT_NOTIFICATION_URI : Uri.EMPTY)
                .setDefaults(defaults)
                .setContentIntent(mainPendingIntent)
                .setChannelId("news_01")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        //长文本
        if (TextUtils.isEmpty(pushMessage.getImageUrl()) && !pushMessage.isShowBigPictrue()) {

            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_push_large));

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(pushMessage.getContent()); //设置长文本内容
            bigTextStyle.setBigContentTitle(title); //设置长文本标题
            builder.setStyle(bigTextStyle);
            mNotificationManager.notify(mNotificationId, builder.build());

        } else { //大、小图片-显示

            // Both bitmap loads below call get(), which blocks, so they run on the executor thread
            // instead of the calling thread.
            final String titleCopy = title;
            AppExecutors.Companion.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    if (!TextUtils.isEmpty(pushMessage.getImageUrl())) {
                        try { //小图
                            bitmap = GlideHelper.with(PushService.this)
                                    .asBitmap().load(pushMessage.getImageUrl())
                                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    Bitmap bigPicBitmap = null;
                    //大图片
                    if (pushMessage.isShowBigPictrue()) {
                        try { //大图
                            bigPicBitmap = GlideHelper.with(PushService.this)
                                    .asBitmap().load(pushMessage.getBigImageUrl())
                                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (null != bitmap) {
                        builder.setLargeIcon(bitmap);
                    }

                    if (null != bigPicBitmap) {
                        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.setBigContentTitle(titleCopy);  //设置大图标题
                        bigPictureStyle.setSummaryText(pushMessage.getContent());    //设置大图内容
                        bigPictureStyle.bigPicture(bigPicBitmap); //设置大图
                        builder.setStyle(bigPictureStyle);
                    }

                    // The notification is built and posted back on the main looper after the
                    // images have been applied to the shared builder.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // This guards against mNotificationManager being null when the delayed
                            // post runs.
                            if (mNotificationManager != null) {
                                mNotificationManager.notify(notificationId, builder.build());
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Timber.i("个推ID 更新后已接收到，clientid==" + clientid);
        // The latest client id is stored under clientToken, replacing any earlier one.
        SpUtils.putString(context, "clientToken", clientid);

        if (LocationUtils.getCity(context) != null) {
            String city = LocationUtils.getCity(context);
            // The key is the client id joined to the city, for example abc_Beijing. setTagResult
            // sets it to true once tagging succeeds, so the same client id and city are not tagged
            // twice, while a new city or client id triggers tagging again.
            boolean isCidBindCity = SpUtils.getBoolean(context, (clientid + "_" + city));
            if (!isCidBindCity) {
                setProvAndCityTags(context, LocationUtils.getProvince(context), city);
            }
        }

        //保存clientid到服务器
        MainApplication.getInstance().getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(ConfigService.class)
                .saveClientId(new ClientIdParam(context, clientid))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorNoImplSubscriber(MainApplication.getInstance().getAppComponent().rxErrorHandler()));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        int action = cmdMessage.getAction();
        // Per the inline note, action 10009 is the set-tag result, which is why the message can be
        // cast to SetTagCmdMessage. Every other action is ignored.
        if (action == 10009) { //设置标签结果
            setTagResult((SetTagCmdMessage) cmdMessage, context);
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage transmitMessage) {
        String appid = transmitMessage.getAppid();
        String taskid = transmitMessage.getTaskId();
        String messageid = transmitMessage.getMessageId();
        byte[] payload = transmitMessage.getPayload();
        String pkg = transmitMessage.getPkgName();
        String cid = transmitMessage.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Timber.tag(TAG).w("call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Timber.tag(TAG).w("onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        if (payload != null) {
            // The bytes are decoded with the platform default charset.
            String data = new String(payload);
            Timber.tag(TAG).w("receiver payload = " + data);
            PushMessage pushMessage = getItemFromJson(data);
            // A message without content is dropped without showing a notification or a dialog.
            if (pushMessage == null || pushMessage.getContent() == null) {
                return;
            }
            //展示通知栏消息或者弹框
            Activity topActivity = HBaseApplication.getInstance().getAppComponent().appManager().getTopActivity();
            // A dialog is used only when all three conditions hold: a live top activity, the item
            // requests a dialog, and the app is in the foreground. In every other case the message
            // becomes a system notification.
            if (topActivity != null && !topActivity.isFinishing()
                    && pushMessage.isShowGetuiDialog() && ForegroundTracker.getInstance().isInForeground()) {
                // The dialog has to be built on the activity's UI thread, while this callback may
                // arrive on another thread.
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showGetuiDialog(topActivity, pushMessage);
                    }
                });
            } else {
                notification(pushMessage, taskid, messageid);
            }
        }
    }

    /**
     * 设置tag
     * 0 ：成功
     * 20001 ：tag数量过大，最大不能超过200个
     * 20002 ：频率过快，两次间隔应大于1s且一天只能成功调用一次
     * 20003 ：标签重复
     * 20004 ：服务未初始化成功
     * 20006 ：tag 为空
     */
    protected void setTagResult(SetTagCmdMessage setTagCmdMsg, Context context) {
        // Integer.valueOf throws on a non-numeric code. The result of this method is only logged,
        // apart from the success case.
        int errCode = Integer.valueOf(setTagCmdMsg.getCode());
        String msg = "设置标签失败, 未知异常";
        switch (errCode) {
            case 0:
                msg = "设置标签成功";
                // The success flag is stored under the current client id plus the current city,
                // the same key onReceiveClientId reads. If either has changed since the tags were
                // sent, the recorded pair is the new one.
                String deviceToken = PushManager.getInstance().getClientid(context);
                String city = LocationUtils.getCity(context);
                SpUtils.putBoolean(context, (deviceToken + "_" + city), true);

                // On a successful tag set, the stored open account ids are also cleared.
                AccountTagHelper.clearOpenAccountIds(context);
                break;
            case 20001:
                msg = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                msg = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                msg = "设置标签失败, 标签重复";
                break;
            case 20004:
                msg = "设置标签失败, 服务未初始化成功";
                break;
            // Code 20005 keeps the default unknown-failure message.
            case 20005:
                break;

            case 20006:
                msg = "设置标签失败, tag 为空";
                break;
            case 20008:
                msg = "还未登陆成功";
                break;
            case 20009:
                msg = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                msg = "已存 tag 超过限制";
                break;
            default:
                break;

        }
        Timber.i("设置个推 tag结果日志：text==" + msg);
    }

    @Override
    public void showGetuiDialog(Activity activity, PushMessage pushMessage) {
        PushItem pushItem = (PushItem) pushMessage;
        // The dialog is skipped if the item is missing or the activity is no longer alive.
        if (pushItem == null || !ActivityUtils.isActivityAlive(activity)) return;
        TipDialog tipDialog = new TipDialog(activity);
        tipDialog.setCanceledOnTouchOutside(false);
        //设置对话框宽度
        tipDialog.setContainerWidth((int) (DensityUtils.getScreenWidth(activity) * 0.85));

        PushChildItem pushChildItem = pushItem.contents;
        // A missing child item falls back to type 2, which, like any value other than 1, 3 or 4,
        // gets the picture icon.
        int localPushContentType = pushChildItem != null ? pushChildItem.getPushContentType() : 2;
        int dialogIcon;
        if (localPushContentType == 1) {
            dialogIcon = R.mipmap.ic_report_type_txt;
        } else if (localPushContentType == 3) {
            dialogIcon = R.mipmap.ic_report_type_video;
        } else if (localPushContentType == 4) {
            dialogIcon = R.mipmap.ic_report_type_voice;
        } else {
            dialogIcon = R.mipmap.ic_report_type_picture;
        }
        // Item code 2 shows a single 确定 button with no listener, so that button triggers no
        // navigation from here. All other codes get 查看 and 取消 buttons with the listener below.
        if (pushItem.code == 2) {
            tipDialog.setVisibilities(false, true, false, true);
            tipDialog.setContent(pushItem.getTitle(), pushChildItem == null ? "暂无新闻简介哦" : pushChildItem.getAbs(), "确定", null, dialogIcon);
        } else {
            tipDialog.setVisibilities(false, true, true, true);
            tipDialog.setContent(pushItem.getTitle(), pushChildItem == null ? "暂无新闻简介哦" : pushChildItem.getAbs(), "查看", "取消", dialogIcon);
            tipDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    // A child code of 3 goes to the assistant screen instead of opening the news
                    // item.
                    int auditType = pushItem != null && pushItem.contents != null ? pushItem.contents.getCode() : 0;
                    if (auditType == 3) {
                        RouteNavigator.navigateTo(activity, "/main/Assistant", null);
                        return;
                    }

                    NewsEntity newsEntity = createNewsEntity(pushItem.contents);
                    if (null != newsEntity) {
                        // Per the inline note, item code 4 marks a youth-account article, and the
                        // flag travels with the entity to the news screen.
                        if (pushItem.code == 4) { //青年号稿件
                            newsEntity.setYouthPush(true);
                        }

                        // Article types are opened only after checkNewsState confirms them with
                        // the server. All other types are opened directly.
                        if (NewsTextUtils.isArticleType(newsEntity.getNewstype())) {
                            checkNewsState(activity, newsEntity);
                        } else {
                            NewsLinkRouter.openNews(activity, newsEntity, null, null, true);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

        tipDialog.show();
    }
}
