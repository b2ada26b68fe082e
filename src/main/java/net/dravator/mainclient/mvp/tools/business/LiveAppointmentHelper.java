/*
 * Groups static helpers for live-stream reports: styling an appointment tag by state, building
 * start-time text, picking a playback URL from a live block, checking expiry, turning comments
 * into barrage items, converting a small-window config into a live block, and opening the overlay
 * permission screen. None of them keeps state. toLiveBlock writes the URL into the same field that
 * getLiveUrl and getPlaybackUrl read for that live state.
 */
package net.dravator.mainclient.mvp.tools.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dravator.liveplayer.barrange.BarrageItem;
import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentEntity;
import net.dravator.mainclient.mvp.model.entity.live.SmallWinConfigEntity;
import net.dravator.mainclient.mvp.tools.datetime.SimpleDate;
import net.dravator.mainclient.mvp.ui.widget.text.TagTextView;

/**
 * 问题:
 * 1. 根据规划统一管理提醒与直播测局部关联属性
 * 2. 提供外部统一获取对应数据支持
 * 3. 提供统一插入辅助方法.
 */
public class LiveAppointmentHelper {

    //预约状态
    public enum AppointmentState {
        /**
         * Drives both styling methods; any value other than WAIT and HAVEDONE, including null,
         * takes their last branch.
         */
        WAIT, HAVEDONE,TIME_OUT
    }

    /**
     * 提醒预约
     *
     * @param tag
     * @param state
     * @param text
     */
    public static void styleAppointmentTag(TagTextView tag, AppointmentState state, String text) {
        // Only WAIT leaves the tag clickable; HAVEDONE and every other state disable it.
        if (state == AppointmentState.HAVEDONE) {
            tag.setStyle(R.color.live_appointment_already_appoint,
                    R.dimen.tag_stroke_width, R.color.live_appointment_already_appoint,
                    R.dimen.tag_corner_radius_appoint_list, R.color.white);
            tag.apply();
            tag.setText(text);
            tag.setClickable(false);
        } else if (state == AppointmentState.WAIT) {
            tag.setStyle(R.color.live_appointment_no_appoint,
                    R.dimen.tag_stroke_width, R.color.live_appointment_no_appoint,
                    R.dimen.tag_corner_radius_appoint_list, R.color.white);
            tag.apply();
            tag.setText(text);
            tag.setClickable(true);
        } else {
            tag.setStyle(R.color.live_appointment_already_start,
                    R.dimen.tag_stroke_width, R.color.live_appointment_already_start,
                    R.dimen.tag_corner_radius_appoint_list, R.color.list_item_title_text);
            tag.apply();
            tag.setText(text);
            tag.setClickable(false);
        }
    }

    /**
     * 概览式直播属性更改
     *
     * @param tag
     * @param state
     * @param text
     */
    public static void styleGalleryTag(TagTextView tag, AppointmentState state, String text) {
        // HAVEDONE and the else branch pass identical arguments; WAIT swaps white and
        // live_appointment_normal between the third and fifth arguments.
        if (state == AppointmentState.HAVEDONE) {
            tag.setStyle(R.color.live_appointment_normal,
                    R.dimen.tag_stroke_width, R.color.live_appointment_normal,
                    R.dimen.tag_corner_radius_gailan_appoint, R.color.white);
            tag.apply();
            tag.setText(text);
        } else if (state == AppointmentState.WAIT) {
            tag.setStyle(R.color.live_appointment_normal,
                    R.dimen.tag_stroke_width, R.color.white,
                    R.dimen.tag_corner_radius_gailan_appoint, R.color.live_appointment_normal);
            tag.apply();
            tag.setText(text);
        } else {
            tag.setStyle(R.color.live_appointment_normal,
                    R.dimen.tag_stroke_width, R.color.live_appointment_normal,
                    R.dimen.tag_corner_radius_gailan_appoint, R.color.white);
            tag.apply();
            tag.setText(text);
        }
    }

    /**
     * 构建直播提醒文字
     * @param currentStatus
     * @param starttime
     * @return
     */
    public static String buildStartText(int currentStatus, String starttime){
        // Status 1 gives future wording and any other status gives past wording; both format
        // starttime through SimpleDate.
        if (currentStatus == 1) {
            return "本次直播将于" + SimpleDate.liveAppointmentTime(starttime) + "开始";
        }
        return "现场开始于" + SimpleDate.liveAppointmentTime(starttime);
    }

    /**
     * 直播回放的视频获的播放地址
     * 报道类型为6003时，采用mediaUrl字段
     * 其他类型直播状态为2时，采用livestream字段，否则采用mediaUrl字段
     * @param entity
     * @return
     */
    public static String getPlaybackUrl(LiveBlockEntity entity) {
        // Can return null, both for a null entity and when the chosen field is unset; getLiveUrl
        // returns "" in those cases instead.
        if (entity == null) {
            return null;
        }
        // Type 6003 always uses mediaurl whatever the live state. A 6005 block from toLiveBlock
        // with live state 2 falls to the else branch and returns its livestream.
        if (entity.getReporttype() == 6003) {
            return entity.getMediaurl();
        } else {//单独处理视频链接
            return entity.getLivestate() == 2 ? entity.getLivestream() : entity.getMediaurl();
        }
    }

    /**
     * 直播的视频获取播放地址
     * 直播状态为2时，采用livestream字段，否则采用mediaUrl字段，为空时返回空字符串
     * @param entity
     * @return
     */
    public static String getLiveUrl(LiveBlockEntity entity) {
        // Never returns null, so the result can be used without a null check.
        if (entity == null) {
            return "";
        }
        if (entity.getLivestate() == 2 ){
            return entity.getLivestream() != null?entity.getLivestream():"";
        } else {
            return entity.getMediaurl() != null?entity.getMediaurl():"";
        }
    }

    /**
     * 时间格式为yyyy-MM-dd HH:mm:ss
     * @param time
     * @return
     */
    public static boolean isTimeExpired(String time){
        if(TextUtils.isEmpty(time)){
            return false;
        }
        try{
            // The string must match yyyy-MM-dd HH:mm:ss; a parse failure is caught below and
            // reported as not expired.
            long endTime = SimpleDate.formStr2Date(time, "yyyy-MM-dd HH:mm:ss").getTime();
            long now = new Date().getTime();
            // Only a time strictly earlier than the device clock counts as expired; the same
            // millisecond does not.
            if(endTime < now){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 评论转换为弹幕
     * @param comments
     * @return
     */
    public static List<BarrageItem> toBarrageList(List<ReportCommentEntity> comments){
        List<BarrageItem> items = new ArrayList<>();
        // Missing input yields a new empty list, not null.
        if(comments == null || comments.size() <= 0){
            return items;
        }
        for(ReportCommentEntity comment : comments){
            try{
                // Integer.valueOf throws for a null, non-numeric or out-of-int-range id; the catch
                // drops only that comment and the loop goes on.
                items.add(new BarrageItem(
                        Integer.valueOf(comment.getId()), comment.getComment()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * 连播源向原有直播类型的转移
     * @param config                            连播源数据对象
     * @param imgUrl                            连播源图片
     * @return
     */
    public static LiveBlockEntity toLiveBlock(SmallWinConfigEntity config, String imgUrl){
        if(config == null){
            return null;
        }
        LiveBlockEntity entity = new LiveBlockEntity();
        entity.setImgurl(imgUrl);
        entity.setId(config.getReportid());
        // Portrait configs map to live mode 1 and all others to 0.
        entity.setLivemode(config.isPortrait() == true ? 1 : 0);
        entity.setLivestate(config.getLiveState());
        // Type 6005 keeps getPlaybackUrl off its 6003 branch, so both URL getters choose by live
        // state.
        entity.setReporttype(6005);
        // Live state 2 stores the URL as livestream and any other state as mediaurl, the same
        // field the URL getters read for that state.
        if(config.getLiveState() == 2){
            entity.setLivestream(config.getUrl());
        }else{
            entity.setMediaurl(config.getUrl());
        }
        // The config's end time becomes the position playback starts from.
        entity.setSeekBeginPosition(config.getEndTime());
        entity.setTitle(config.getTitle());
        return entity;
    }
    /**
     * 请求SYSTEM_ALERT_WINDOW权限
     *
     * @param activity
     * @param REQUEST_CODE_FLOATING
     */
    public static void requestOverlayPermission(Activity activity, int REQUEST_CODE_FLOATING) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package: URI opens the settings screen for this app; the user's choice returns
        // through the activity's onActivityResult with the given request code.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE_FLOATING);
    }
}
