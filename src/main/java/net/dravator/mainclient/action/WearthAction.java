/*
 * Loads weather data for a city and caches the parsed list in the application object, keyed by the
 * query string, so a repeat query skips the network. Unlike the other actions it extends
 * com.cyraren.action.BaseAction.
 */
package net.dravator.mainclient.action;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.util.WearthDataUnits;
import net.dravator.mainclient.web.WebResponse;

public class WearthAction extends com.cyraren.action.BaseAction{
	private String theCityCode="";

	public WearthAction(Context context) {
		super(context);
	}

	public void load(String theCityCode) {
		this.theCityCode = theCityCode;
		execute(true);
	}

	@Override
	public void doInbackground() {
		try{
		if(TextUtils.isEmpty(theCityCode)){
			theCityCode=MainApplication.getInstance_2().getDefaultCity();
		}else {
			// An empty code falls back to the application's default city; otherwise a trailing 市
			// is dropped, so 北京市 becomes 北京.
			theCityCode= theCityCode.endsWith("市") ? theCityCode.substring(0, theCityCode.length()-1):theCityCode;
		} 
		String param = "theCityCode="+theCityCode+"&showType=600014";
			ArrayList<String> mString =null;
			if (MainApplication.getInstance_2().getParam(param)==null) {
				String string =WebResponse.getWearth(param);
				try {
					// The city name in the raw response is replaced with its UTF-8 URL-encoded
					// form; a null response makes replace throw, the inner catch absorbs it, and
					// mString stays null.
					string=string.replace(theCityCode, URLEncoder.encode(theCityCode, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (Exception e) { 
				}
				if(!TextUtils.isEmpty(string)){
					mString=WearthDataUnits.getWeather(string);
					MainApplication.getInstance_2().setParam(param, mString);
				}
			}else {
				mString=(ArrayList<String>) MainApplication.getInstance_2().getParam(param);
			}
			update(mString);
		 
	 }catch(Exception e){ 
		 }
	
	} 
	
	
}
