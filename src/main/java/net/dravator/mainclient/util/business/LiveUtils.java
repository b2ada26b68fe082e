/*
 * Helpers for live-stream screens that pull a document id and a type code out of a deep-link
 * Intent, style an appointment button for one of three states, choose which stream address to play
 * and build the start-time caption. Each method is static and keeps no state, so they can be
 * called in any order.
 */
package net.dravator.mainclient.util.business;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import net.dravator.mainclient.R;
import net.dravator.mainclient.mvp.model.entity.live.LiveBlockEntity;
import net.dravator.mainclient.util.datetime.TimeUtil;
import net.dravator.mainclient.widget.TagTextView;

public class LiveUtils {
	public enum APPOINTMENT_STATE {
		WAIT, HAVEDONE, TIME_OUT
	}
 
	/**
	 * Returns a two-slot array. Slot 0 holds the first URI path segment. Slot 1 holds "1009" when
	 * the whole URI text contains "livescene", and "1008" otherwise. With a null Intent or no
	 * data, both slots stay null. Example: a URI whose first segment is "abc" and whose text
	 * contains livescene yields {"abc", "1009"}; a URI with no path segments leaves slot 0 null
	 * but still sets slot 1.
	 */
	public static String[] getIntentExtraFromUri(Intent intent) {
		String[] extras = new String[2];
		if (intent != null && intent.getData() != null) {
			List<String> paths = intent.getData().getPathSegments();
			try {
				if (paths.size() > 0) {
					extras[0] = paths.get(0);
				}

			} catch (Exception e) {
				// An exception while reading the segments leaves an empty id rather than null.
				extras[0] = "";
			}
			Uri uri = intent.getData();

			if (uri.toString().contains("livescene"))
				extras[1] = "1009";
			else
				extras[1] = "1008";
		}
		return extras;
	}
 
	/**
	 * 直播 页面预约样式
	 * 
	 * @param tv
	 * @param state
	 */
	public static void changeApponitStyleByState(TagTextView tv, APPOINTMENT_STATE state, String showTxt) {
		// HAVEDONE and every other state, which is TIME_OUT, get the same arguments. Only WAIT
		// swaps the third and fifth colour arguments. In each branch update() runs after the
		// colour change and before the text is set.
		if (state == APPOINTMENT_STATE.HAVEDONE) {
			tv.changeWholeColorByResId(R.color.live_appointment_normal, R.dimen.tag_stroke_width, R.color.live_appointment_normal, R.dimen.tag_corner_radius_gailan_appoint, R.color.white);
			tv.update();
			tv.setText(showTxt);
		} else if (state == APPOINTMENT_STATE.WAIT) {
			tv.changeWholeColorByResId(R.color.live_appointment_normal, R.dimen.tag_stroke_width, R.color.white, R.dimen.tag_corner_radius_gailan_appoint, R.color.live_appointment_normal);
			tv.update();
			tv.setText(showTxt);
		} else {
			tv.changeWholeColorByResId(R.color.live_appointment_normal, R.dimen.tag_stroke_width, R.color.live_appointment_normal, R.dimen.tag_corner_radius_gailan_appoint, R.color.white);
			tv.update();
			tv.setText(showTxt);
		}

	}

	/**
	 * 
	 * @param tv
	 * @param state
	 */
	public static void changeApponitStyle4List(TagTextView tv, APPOINTMENT_STATE state, String showTxt) {
		// Unlike the detail-page variant, only WAIT uses the appointment colour and stays
		// clickable. HAVEDONE and TIME_OUT both use the grey colour and setClickable(false), so
		// taps on a done or expired entry are ignored.
		if (state == APPOINTMENT_STATE.HAVEDONE) {
			tv.changeWholeColorByResId(R.color.v4_main_text_content_gray, R.dimen.tag_stroke_width, R.color.white, R.dimen.tag_corner_radius_appoint_list, R.color.v4_main_text_content_gray);
			tv.update();
			tv.setText(showTxt);
			tv.setClickable(false);
		} else if (state == APPOINTMENT_STATE.WAIT) {
			tv.changeWholeColorByResId(R.color.live_appointment_normal, R.dimen.tag_stroke_width, R.color.white, R.dimen.tag_corner_radius_appoint_list, R.color.live_appointment_normal);
			tv.update();
			tv.setText(showTxt);
			tv.setClickable(true);
		} else {
			tv.changeWholeColorByResId(R.color.v4_main_text_content_gray, R.dimen.tag_stroke_width, R.color.white, R.dimen.tag_corner_radius_appoint_list, R.color.v4_main_text_content_gray);
			tv.update();
			tv.setText(showTxt);
			tv.setClickable(false);
		}

	}

	/**
	 * Report type 6003 always uses the media URL. Otherwise live state 2 uses the live stream, and
	 * every other state falls back to the media URL. Null input gives null.
	 */
	public static String getMutilLineVideoAddr(LiveBlockEntity liveBean) {
		if (liveBean != null) {
			if (liveBean.getReporttype() == 6003) {
				return liveBean.getMediaurl();
			} else if (liveBean.getLivestate() == 2) {
				return liveBean.getLivestream();
			} else {
				return liveBean.getMediaurl();
			}
		} else {
			return null;
		}
	}

	/**
	 * 格式化预约时间
	 * 
	 * @param scenestate
	 * @param beginTime
	 * @return
	 */
	public static String formatLiveBeginTime(int scenestate, String beginTime) {
		// Scene state 1 gives the "will begin at ..." wording, and any other state gives the
		// "began at" wording, both around the same formatted time.
		if (scenestate == 1)
			return "本次直播将于" + TimeUtil.liveAppointmentTime(beginTime) + "开始";
		else
			return "现场开始于" + TimeUtil.liveAppointmentTime(beginTime);
	}
}
