/*
 * Fills the caller's route table with twenty-five activity routes of the user group. Each put
 * pairs a path key with a RouteMeta naming the activity class, a lowercased copy of the path and
 * the group user, plus the same null parameter map, -1 and Integer.MIN_VALUE as the other groups.
 * Nothing is returned, so the caller's map holds the result.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.dravator.mainclient.mvp.ui.splash.SplashActivity;
import net.dravator.mainclient.mvp.ui.user.activity.AboutActivity;
import net.dravator.mainclient.mvp.ui.user.activity.AccountCancellationActivity;
import net.dravator.mainclient.mvp.ui.user.activity.AskMeActivity;
import net.dravator.mainclient.mvp.ui.user.activity.BindPhoneNumActivity;
import net.dravator.mainclient.mvp.ui.user.activity.CollectionNewsActivity;
import net.dravator.mainclient.mvp.ui.user.activity.ExchangeRecordActivity;
import net.dravator.mainclient.mvp.ui.user.activity.FontSettingActivity;
import net.dravator.mainclient.mvp.ui.user.activity.GradeRulesActivity;
import net.dravator.mainclient.mvp.ui.user.activity.InternationalPhoneActivity;
import net.dravator.mainclient.mvp.ui.user.activity.MyCommentActivity;
import net.dravator.mainclient.mvp.ui.user.activity.MyDraftActivity;
import net.dravator.mainclient.mvp.ui.user.activity.MyMsgActivity;
import net.dravator.mainclient.mvp.ui.user.activity.MyReportActivity;
import net.dravator.mainclient.mvp.ui.user.activity.MySubscribeActivity;
import net.dravator.mainclient.mvp.ui.user.activity.PersonInfoActivity;
import net.dravator.mainclient.mvp.ui.user.activity.PhoneQuickLoginActivity;
import net.dravator.mainclient.mvp.ui.user.activity.PushSettingActivity;
import net.dravator.mainclient.mvp.ui.user.activity.ReportActivity;
import net.dravator.mainclient.mvp.ui.user.activity.SettingActivity;
import net.dravator.mainclient.mvp.ui.user.activity.SuggestActivity;
import net.dravator.mainclient.mvp.ui.user.activity.UpdataPhoneNumActivity;
import net.dravator.mainclient.mvp.ui.user.activity.UpdatePasswordActivity;
import net.dravator.mainclient.mvp.ui.user.activity.UserAttentionActivity;
import net.dravator.mainclient.mvp.ui.user.activity.UserGradeActivity;

/**
 * Holds no state; every call of loadInto puts the same twenty-five entries again, replacing the
 * earlier values under equal keys.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * No two keys repeat, so the order of puts does not change the map; they run in String.compareTo
   * order, uppercase initials first, which shows where a new key slots in.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case and only the stored path is lowercased:
    // /user/AccountCancellation gives path /user/accountcancellation.
    atlas.put("/user/AccountCancellation", RouteMeta.build(RouteType.ACTIVITY, AccountCancellationActivity.class, "/user/accountcancellation", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/BindPhoneNum", RouteMeta.build(RouteType.ACTIVITY, BindPhoneNumActivity.class, "/user/bindphonenum", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/ExchangeRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ExchangeRecordActivity.class, "/user/exchangerecordactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/InternationalPhone", RouteMeta.build(RouteType.ACTIVITY, InternationalPhoneActivity.class, "/user/internationalphone", "user", null, -1, Integer.MIN_VALUE));
    // Word order in the key differs from the class: /user/LoginPhoneQuick opens
    // PhoneQuickLoginActivity.
    atlas.put("/user/LoginPhoneQuick", RouteMeta.build(RouteType.ACTIVITY, PhoneQuickLoginActivity.class, "/user/loginphonequick", "user", null, -1, Integer.MIN_VALUE));
    // The key and stored path keep the Updata spelling of the class UpdataPhoneNumActivity.
    atlas.put("/user/UpdataPhoneNum", RouteMeta.build(RouteType.ACTIVITY, UpdataPhoneNumActivity.class, "/user/updataphonenum", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/user/about", "user", null, -1, Integer.MIN_VALUE));
    // /user/addReportList opens MyReportActivity, while /user/report further down opens
    // ReportActivity, so the two report keys lead to different screens.
    atlas.put("/user/addReportList", RouteMeta.build(RouteType.ACTIVITY, MyReportActivity.class, "/user/addreportlist", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/askme", RouteMeta.build(RouteType.ACTIVITY, AskMeActivity.class, "/user/askme", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/collection", RouteMeta.build(RouteType.ACTIVITY, CollectionNewsActivity.class, "/user/collection", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/comments", RouteMeta.build(RouteType.ACTIVITY, MyCommentActivity.class, "/user/comments", "user", null, -1, Integer.MIN_VALUE));
    // The key /user/dingyue opens MySubscribeActivity, so this route cannot be found by searching
    // for the class name.
    atlas.put("/user/dingyue", RouteMeta.build(RouteType.ACTIVITY, MySubscribeActivity.class, "/user/dingyue", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/draftBox", RouteMeta.build(RouteType.ACTIVITY, MyDraftActivity.class, "/user/draftbox", "user", null, -1, Integer.MIN_VALUE));
    // /user/forgetPwd opens UpdatePasswordActivity; the key and the class share no word.
    atlas.put("/user/forgetPwd", RouteMeta.build(RouteType.ACTIVITY, UpdatePasswordActivity.class, "/user/forgetpwd", "user", null, -1, Integer.MIN_VALUE));
    // The keys /user/grageRules and /user/userGrage keep this spelling while their classes use
    // Grade, and their stored paths lowercase to /user/gragerules and /user/usergrage.
    atlas.put("/user/grageRules", RouteMeta.build(RouteType.ACTIVITY, GradeRulesActivity.class, "/user/gragerules", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/personInfo", RouteMeta.build(RouteType.ACTIVITY, PersonInfoActivity.class, "/user/personinfo", "user", null, -1, Integer.MIN_VALUE));
    // /user/pushMessage opens MyMsgActivity, while /user/pushSetting below opens
    // PushSettingActivity.
    atlas.put("/user/pushMessage", RouteMeta.build(RouteType.ACTIVITY, MyMsgActivity.class, "/user/pushmessage", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/pushSetting", RouteMeta.build(RouteType.ACTIVITY, PushSettingActivity.class, "/user/pushsetting", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/user/report", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/setting", "user", null, -1, Integer.MIN_VALUE));
    // SplashActivity is grouped under user even though its class comes from the splash package,
    // not user.activity.
    atlas.put("/user/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/user/splash", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/suggest", RouteMeta.build(RouteType.ACTIVITY, SuggestActivity.class, "/user/suggest", "user", null, -1, Integer.MIN_VALUE));
    // /user/textSetting opens FontSettingActivity.
    atlas.put("/user/textSetting", RouteMeta.build(RouteType.ACTIVITY, FontSettingActivity.class, "/user/textsetting", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/userAttention", RouteMeta.build(RouteType.ACTIVITY, UserAttentionActivity.class, "/user/userattention", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/userGrage", RouteMeta.build(RouteType.ACTIVITY, UserGradeActivity.class, "/user/usergrage", "user", null, -1, Integer.MIN_VALUE));
  }
}
