/*
 * Application object shared by the whole client: it keeps global state such as the logged-in user,
 * network status, cache, a key/value parameter map, the liked-id list and the current location.
 * Startup posts a message to a Handler, and the handler then asks for location updates. The first
 * location callback fills in coordinates and place names, starts a weather load for the city and
 * stops updates. A background thread waits one minute and stops location updates if no fix has
 * come by then. The weather action's result is stored in the parameter map under "wearth".
 */
package net.dravator.mainclient.application;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.cyraren.action.BaseAction;
import com.cyraren.utils.App;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.mainclient.action.WearthAction;
import net.dravator.mainclient.entity.NewsContentChildEntity;
import net.dravator.mainclient.entity.StartImgModel;
import net.dravator.mainclient.entity.UserModel;
import net.dravator.mainclient.file.SharedPreferencesDao;
import net.dravator.mainclient.help.ScreenSizeHelper;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.file.ACache;
import net.dravator.mainclient.util.FilePathUtil;
import net.dravator.zhan.units.ZhanUnits;

public class MainApplication extends App implements AMapLocationListener {
	private String netWorkType = "";// 当前网络的类型,根据2g3g4g wifi判定
	private boolean hasNetWork;// 是否有互联网接入
	private UserModel userModel;// 用户登录后保存的对象
	/**
	 * General parameter store behind getParam, setParam and removeParam; onTerminate empties it.
	 */
	private HashMap<String, Object> hashMap = new HashMap<String, Object>();
	private LocationManagerProxy mAMapLocationManager;
	/**
	 * Both stay at 0.0 until a location callback arrives or a setter is called.
	 */
	private double latitude = 0.0,longitude = 0.0;
	private String defaultCity = "北京";
	private Bitmap headBitMap = null;
	private boolean needrefresh=false;
	
	public NewsContentChildEntity getNewsContentChildEntity() {
		return newsContentChildEntity;
	}

	public void setNewsContentChildEntity(
			NewsContentChildEntity newsContentChildEntity) {
		this.newsContentChildEntity = newsContentChildEntity;
	}

	public boolean isNeedrefresh() {
		return needrefresh;
	}

	public void setNeedrefresh(boolean needrefresh) {
		this.needrefresh = needrefresh;
	}

	private NewsContentChildEntity newsContentChildEntity=null;
	private String province = "",city = "",address = "";

	public Bitmap getHeadBitMap() {
		return headBitMap;
	}

	public void setHeadBitMap(Bitmap headBitMap) {
		this.headBitMap = headBitMap;
	}
	public String getDefaultCity() {
		return defaultCity;
	}
	public void setDefaultCity(String defaultCity) {
		this.defaultCity = defaultCity;
	}


	public StartImgModel getImgModel() {
		return imgModel;
	}

	public void setImgModel(StartImgModel imgModel) {
		this.imgModel = imgModel;
	}

	public HasLocationListener getHasLocationListener() {
		return hasLocationListener;
	}

	public void setHasLocationListener(HasLocationListener hasLocationListener) {
		this.hasLocationListener = hasLocationListener;
	}

	public String getMainIndexShowType() {
		return mainIndexShowType;
	}

	public void setMainIndexShowType(String mainIndexShowType) {
		this.mainIndexShowType = mainIndexShowType;
	}

	private String mainIndexShowType = "";// 主界面显示的类型

	/**
	 * Set in onCreate, so getInstance_2 returns null if called before that.
	 */
	public static MainApplication application;

	/**
	 * Returns the same object as getInstance_2, typed as the base App.
	 */
	public static App getInstance() {
		return getInstance_2();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		hasNetWork = NetWork.getNetworkStatus();
		netWorkType = NetWork.isWifiOr2GNetWork();
		aCache=ACache.get(new File(FilePathUtil.CACHE_JSON_DIR));
		ZhanUnits.getIns().initZhanList();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		// The one-minute timeout starts before location is requested, so it measures time from
		// startup.
		timeCalcThread=new TimeCalcThread();
		timeCalcThread.start();
		// This only posts a message. The handler runs it after onCreate returns, so wearthAction,
		// which is created just below, is set before any location callback can call load.
		enableMyLocation();
		wearthAction = new WearthAction(this);
		wearthAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				// Stores the weather result under "wearth", where getParam can read it.
				ArrayList<String> arrayList=(ArrayList<String>) wearthAction.getData();
				hashMap.put("wearth", arrayList);
			}
		});
	}

	/**
	 * Sleeps one minute, then sends message 0, which stops location updates, unless a location has
	 * arrived. The location callback interrupts the sleep, so the check runs early and then finds
	 * hasLocation true.
	 */
	public class TimeCalcThread extends Thread {
		@Override
		public void run() {
			super.run();
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(!hasLocation){
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Requests location only when no manager exists, so repeated calls before deactivate do not
	 * register twice.
	 */
	public void enableMyLocation() {
		if (mAMapLocationManager == null) {
			handler.sendEmptyMessage(1);
		}
	}

	public void setHasNetWork(boolean hasNetWork) {
		this.hasNetWork = hasNetWork;
	}

	/**
	 * Removes this listener and destroys the manager, then clears the field so that a later
	 * enableMyLocation can start again.
	 */
	public void deactivate() {
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
		}
		mAMapLocationManager = null;
	}

	public boolean isHasNetWork() {
		return hasNetWork;
	}

	public void onLowMemory() {
		super.onLowMemory();// 低内存的时候执行
	}

	/**
	 * Resets the session flags and cached objects and saves the liked ids through ZhanUnits;
	 * needrefresh is set to true.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();// 终止的时候执行
		hasOpenApp=false;
		hashMap.clear();
		hasLocation=false;
		imgModel=null;
		ZhanUnits.getIns().saveZhanId();
		headBitMap=null;
		needrefresh=true;
		newsContentChildEntity=null;
	}

	public static MainApplication getInstance_2() {
		return application;
	}

	@Override
	public Object getParam(String key) {
		return hashMap.get(key);
	}

	@Override
	public void setParam(String key, Object object) {
		hashMap.put(key, object);
	}

	@Override
	public void removeParam(String key) {
		hashMap.remove(key);
	}

	public String getNetWorkType() {
		return netWorkType;
	}

	public void setNetWorkType(String netWorkType) {
		this.netWorkType = netWorkType;
	}


	public UserModel getUserModel() {
		return userModel;
	}

	/**
	 * Uses the in-memory user when one is set, otherwise the id held by SharedPreferencesDao;
	 * either way the result is a string.
	 */
	public String getUserId_2() {
		return getUserModel() == null ? (SharedPreferencesDao
				.getUserId(application) + "") : (getUserModel().getUserId() + "");
	}

	public void setUserModel(UserModel userModel) {
		this.userModel = userModel;
	}
	
	private boolean hasOpenApp = false;
	
	public boolean isHasOpenApp() {
		return hasOpenApp;
	}

	public void setHasOpenApp(boolean hasOpenApp) {
		this.hasOpenApp = hasOpenApp;
	}

	public int getScreenWidth(){
		return ScreenSizeHelper.getDisplayMetrics(application).widthPixels;
	}
	public int getScreenHeight(){
		return  ScreenSizeHelper. getDisplayMetrics(application).heightPixels;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
	/**
	 * Falls back to defaultCity, initially "北京", when no city has been set or the located city is
	 * empty.
	 */
	public String getCity() {
		return TextUtils.isEmpty(city)?defaultCity:city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	private ACache aCache=null;
	public ACache getaCache() {
		return aCache;
	}

	public void setaCache(ACache aCache) {
		this.aCache = aCache;
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	private boolean hasLocation=false;

	@Override
	public void onLocationChanged(AMapLocation loc) {
		try {
			if(loc != null){
				hasLocation = true;
				// Ends the timeout thread's sleep; hasLocation is set first, so the thread does
				// not send its stop message.
				timeCalcThread.interrupt();
				latitude = loc.getLatitude();
				longitude = loc.getLongitude();
				province=loc.getProvince();
				city = loc.getCity();
				// When the province is missing, the city name is used in its place.
				if(TextUtils.isEmpty(province)){
					province=city;
				}
				Bundle locBundle = loc.getExtras();
				if (locBundle != null) {
					address = locBundle.getString("desc");
				}
			}
			wearthAction.load(city);
			deactivate();
		} catch (Exception e) {
			
		}
	}
	
	private HasLocationListener hasLocationListener=null;
	
	/**
	 * Message 1 starts location updates and message 0 stops them, so both run on the thread that
	 * created this handler.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				mAMapLocationManager = LocationManagerProxy.getInstance(MainApplication.this);
				// Asks for updates from the "lbs" provider with a 5000 ms interval and a 10 m
				// minimum distance.
				mAMapLocationManager.requestLocationUpdates("lbs", 5000, 10, MainApplication.this);
			}else if(msg.what == 0){
				deactivate();
			}
			return false;
		}
	});

	private WearthAction wearthAction=null;

	private TimeCalcThread timeCalcThread=null;
	
	public interface HasLocationListener{
		public void haslocation();
	}

	/**
	 * Ids of liked items, shared with the list adapter, which reads it to pick the icon and
	 * changes it when a like is toggled.
	 */
	public ArrayList<String> zhanarrayList = new ArrayList<String>();

	private StartImgModel imgModel=null;
}
