/*
 * Tells whether a province name is Beijing, Shanghai, Tianjin or Chongqing, with or without the 市
 * suffix; null or empty gives false.
 */
package net.dravator.mainclient.util.txt;

import android.text.TextUtils;

public class AddressUtils {

	public static boolean isDirectCity(String province) {
		if (!TextUtils.isEmpty(province) && (province.equals("北京市") ||
				province.equals("上海市") ||
				province.equals("天津市") ||
				province.equals("重庆市") ||
				province.equals("北京") ||
				province.equals("上海") ||
				province.equals("天津") ||
				province.equals("重庆")
				)) {
			
			return true;
		}else {
			return false;
		}
	}
}
