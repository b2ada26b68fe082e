/*
 * Joins the ids of a NavChildEntity list into one comma-separated string.
 */
package net.dravator.mainclient.util.txt;

import java.util.ArrayList;

import net.dravator.mainclient.entity.news.NavChildEntity;

public class IdsUnits {

	public static String returnIds(ArrayList<NavChildEntity> arrayList) {
		String ids="";
		String result = "";
		try {
			if (arrayList!=null && arrayList.size()>0) {
				for (int i = 0; i < arrayList.size(); i++) {
					NavChildEntity childEntit = arrayList.get(i);
					ids = ids + childEntit.getId()+",";
				}
			}
			
			// Drops the trailing comma, e.g. ids 5 and 8 give 5,8; for a null or empty list
			// substring gets -1 and throws, and the catch leaves the result empty.
			result = ids.substring(0, ids.length()-1);
		} catch (Exception e) {
		}
		return result;
	}
}
