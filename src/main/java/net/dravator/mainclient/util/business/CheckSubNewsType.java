/*
 * Recognises subject type codes and opens a FrameActivity page for a subject, passing a title and
 * a FragmentParamEntity in a Bundle.
 */
package net.dravator.mainclient.util.business;

import android.app.Activity;
import android.os.Bundle;

import net.dravator.mainclient.activity.news.FrameActivity;
import net.dravator.mainclient.entity.sysconfig.FragmentParamEntity;

public class CheckSubNewsType {
	private static CheckSubNewsType check;

	/**
	 * The instance is created on the first call and reused afterwards.
	 */
	public static CheckSubNewsType getInstanse() {
		if (check == null) {
			check = new CheckSubNewsType();
		}
		return check;
	}

	/**
	 * type must be non-null, because equals is called on it.
	 */
	public boolean isSubject(String type) {
		if (type.equals("1002") || type.equals("100201") || type.equals("100202")) {
			return true;
		}

		return false;
	}

	public void openSubject(Activity activity, String relid, String type) {

		Bundle bundle = new Bundle();
		bundle.putString("title", "专题");
		FragmentParamEntity value = new FragmentParamEntity();
		// 100203 also maps to 114 although isSubject rejects it; any other code leaves the entity
		// type unset.
		if (type.equals("1002") || type.equals("100201")) {
			value.setType(112);
		} else if (type.equals("100202")) {
			value.setType(114);
		} else if (type.equals("100203")) {
			value.setType(114);
		}
		value.setId(relid);
		bundle.putSerializable("entity", value);
		FrameActivity.launcher(activity, bundle);
	}
}
