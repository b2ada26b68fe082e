/*
 * Prepares a list for display by adding a leading placeholder and flagging the last entry; null
 * input is returned as null.
 */
package net.dravator.mainclient.util;

import java.util.ArrayList;

import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;

public class JiaoDianListUnits {
	public static ArrayList<MainJiaoDianChildListEntity> doHandleListData(
			ArrayList<MainJiaoDianChildListEntity> jiaodianChildList) {
		ArrayList<MainJiaoDianChildListEntity> jiaodianChildListTmp = null;
		if (jiaodianChildList != null) {
			// The caller's list itself is changed and returned, not a copy.
			jiaodianChildListTmp = jiaodianChildList;
			MainJiaoDianChildListEntity defaultChildListEntity = new MainJiaoDianChildListEntity();
			defaultChildListEntity.setDefaultKey(1);
			jiaodianChildListTmp.add(0, defaultChildListEntity);
			// Removing and re-adding the last element leaves it in place; with input [a, b] the
			// result is [default, a, b] with b flagged, and with an empty input the default entry
			// itself is flagged.
			MainJiaoDianChildListEntity chilEntity = jiaodianChildListTmp
					.get(jiaodianChildListTmp.size() - 1);
			chilEntity.setEndofList(1);
			jiaodianChildListTmp.remove(jiaodianChildListTmp.size() - 1);
			jiaodianChildListTmp.add(chilEntity);
		}
		return jiaodianChildListTmp;
	}
	
}
