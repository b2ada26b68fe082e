/*
 * Holds process-wide state. onCreate stores the instance in the static application field, then
 * sets up image loading, the network state, the JSON cache, the picture mode and statistics, and
 * finally starts a location request. Other code reaches the shared state through getInstance and
 * the getters. The voice assistant is built only when it is first requested. A successful location
 * fix fills in the coordinates, city and address, forwards them to statistics and stops further
 * updates.
 */
package net.dravator.mainclient.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.cyraren.utils.App;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import net.dravator.mainclient.activity.sysconfig.v4statistics.ActionStatistics;
import net.dravator.mainclient.activity.sysconfig.v4statistics.AssembleStatis;
import net.dravator.mainclient.activity.sysconfig.v4statistics.BaseLBS;
import net.dravator.mainclient.comm.AppConstantFile;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.sysconfig.Config;
import net.dravator.mainclient.entity.user.UserModel;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.file.ACache;
import net.dravator.mainclient.util.file.OssFileUpload;
import net.dravator.mainclient.util.file.SharedPreferencesDao;
import net.dravator.mainclient.v4assistant.engine.BaiduAssistantEngine;

/**
 * Application of the sub-packaged screens: the logged-in user, the server config, statistics,
 * the voice assistant, the last location fix and the picture (flow) mode.
 */
public class MainApplication extends App implements AMapLocationListener {

	/**
	 * Set in onCreate, so getInstance returns null if it is called before that.
	 */
	public static MainApplication application;

	/** The column last changed on the column order page. */
	public static NavChildEntity columnEntity;

	private UserModel userModel;
	private Config config;
	private ActionStatistics statis;
	private BaiduAssistantEngine assistant;
	private AMapLocationClient locationClient;
	private ACache aCache;
	private Bitmap headBitMap;
	private String lastShareNewsTag;
	private boolean hasOpenApp = false;
	private boolean hasNetWork;
	private String netWorkType = "";
	private boolean flowMode = false;
	private Typeface textFont = Typeface.DEFAULT;
	/**
	 * getAdvDisplayedList returns this same set, so callers change it directly through that
	 * reference.
	 */
	private final Set<String> advDisplayedList = new HashSet<String>();
	/**
	 * These stay zero, or empty strings, until the first successful fix.
	 */
	private double latitude, longitude;
	private String city = "", address = "";

	public static MainApplication getInstance() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		Fresco.initialize(this);
		hasNetWork = NetWork.getNetworkStatus();
		netWorkType = NetWork.isWifiOr2GNetWork();
		aCache = ACache.get(new File(AppConstantFile.CACHE_JSON_DIR));
		setFlowMode();
		statis = new AssembleStatis();
		statis.init(this, null);
		statis.onAppStart();
		// statis must exist before location starts, because onLocationChanged forwards each fix to
		// it.
		startLocation();
	}

	public ActionStatistics getStatis() {
		return statis;
	}

	public BaiduAssistantEngine getAssistant() {
		// Created and initialized on the first call, then reused on every later call.
		if (assistant == null) {
			assistant = new BaiduAssistantEngine();
			assistant.init(this);
		}
		return assistant;
	}

	public OssFileUpload getOssUpload() {
		return OssFileUpload.getInstance();
	}

	public UserModel getUserModel() {
		return userModel;
	}

	public void setUserModel(UserModel userModel) {
		this.userModel = userModel;
	}

	/** The id of the logged-in user, null while nobody is logged in. */
	public String getUserId_2() {
		// Concatenating with an empty string turns the id into text whatever its type; an id of 42
		// becomes "42".
		return userModel == null ? null : userModel.getUserId() + "";
	}

	public Config getConfig() {
		return config;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	/** Picture mode 1 (no pictures) of the settings turns flow mode on. */
	public void setFlowMode() {
		// Re-reads the saved setting, so it has to be called again after the setting changes for
		// isFlowMode to follow.
		flowMode = SharedPreferencesDao.getPicModel(this) == 1;
	}

	public boolean isFlowMode() {
		return flowMode;
	}

	@Override
	public boolean isHasNetWork() {
		return hasNetWork;
	}

	public void setHasNetWork(boolean hasNetWork) {
		this.hasNetWork = hasNetWork;
	}

	public void setNetWorkType(String netWorkType) {
		this.netWorkType = netWorkType;
	}

	public boolean isHasOpenApp() {
		return hasOpenApp;
	}

	public void setHasOpenApp(boolean hasOpenApp) {
		this.hasOpenApp = hasOpenApp;
	}

	public int getScreenWidth() {
		// Width in pixels from the current display metrics, read fresh on each call.
		return getResources().getDisplayMetrics().widthPixels;
	}

	public Typeface getTextFont() {
		return textFont;
	}

	public String getVersion() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package is not found, the version is an empty string rather than an
			// exception.
			return "";
		}
	}

	public Set<String> getAdvDisplayedList() {
		return advDisplayedList;
	}

	public ACache getaCache() {
		return aCache;
	}

	public Bitmap getHeadBitMap() {
		return headBitMap;
	}

	public void setHeadBitMap(Bitmap headBitMap) {
		this.headBitMap = headBitMap;
	}

	public String getLastShareNewsTag() {
		return lastShareNewsTag;
	}

	public void setLastShareNewsTag(String lastShareNewsTag) {
		this.lastShareNewsTag = lastShareNewsTag;
	}

	public void startLocation() {
		// The client is built and given this listener only once; later calls just restart it.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationClient.setLocationListener(this);
		}
		locationClient.startLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null fix or any error code leaves the previous coordinates, city and address in place.
		if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
			return;
		}
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		city = location.getCity();
		address = location.getAddress();
		statis.updateLBS(new BaseLBS(latitude, longitude, location.getProvince(), city,
				location.getDistrict(), location.getStreet(), address));
		// Stopping after the first good fix means each startLocation call yields at most one
		// accepted update.
		locationClient.stopLocation();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getAddress() {
		return address;
	}
}
