/*
 * Gives the app's screens one static way to call the server. Each method builds a form-style
 * parameter string, posts it to a named action through the shared WebRequest, and maps the JSON
 * reply onto an entity. It returns the entity, or its data, only when the state field reads
 * "success", and null otherwise. Most read methods check MainApplication's network flag and use
 * CacheJsonAction in one of two ways. Cache-first methods post only when nothing is stored, while
 * network-first methods store every non-empty reply and fall back to the stored copy. Write
 * methods post directly and parse with org.json.
 */
package net.dravator.mainclient.web;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.action.CacheJsonAction;
import net.dravator.mainclient.application.MainApplication;
import net.dravator.mainclient.entity.ActionListAddEntity;
import net.dravator.mainclient.entity.AppListEntity;
import net.dravator.mainclient.entity.AttitudeEntity;
import net.dravator.mainclient.entity.CommentModeList;
import net.dravator.mainclient.entity.CommentModel;
import net.dravator.mainclient.entity.DetailModeList;
import net.dravator.mainclient.entity.LeftMentEntity;
import net.dravator.mainclient.entity.LeftMenuItemEntity;
import net.dravator.mainclient.entity.LocationAppEntity;
import net.dravator.mainclient.entity.LocationBaseEntity;
import net.dravator.mainclient.entity.LocationThreeEntity;
import net.dravator.mainclient.entity.MainJiaoDianChildListEntity;
import net.dravator.mainclient.entity.MainJiaoDianEntity;
import net.dravator.mainclient.entity.NavigationEntity;
import net.dravator.mainclient.entity.NavigationListEntity;
import net.dravator.mainclient.entity.NewsContentChildEntity;
import net.dravator.mainclient.entity.NewsContentEntity;
import net.dravator.mainclient.entity.NewsListEntity;
import net.dravator.mainclient.entity.ProvinceListEntity;
import net.dravator.mainclient.entity.StartImgModeList;
import net.dravator.mainclient.entity.StartImgModel;
import net.dravator.mainclient.entity.StatusModel;
import net.dravator.mainclient.entity.UserModelList;
import net.dravator.mainclient.entity.WearthInfoEntity;
import net.dravator.mainclient.entity.XxpdChannelEntity;
import net.dravator.mainclient.entity.ZhanEntity;
import net.dravator.mainclient.update.UpdateApkVerinfo;
import net.dravator.mainclient.update.UpdateAppModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the only state shared between calls is webRequest plus whatever
 * CacheJsonAction keeps.
 */
public class WebResponse {

	/**
	 * Every post and get in this class goes through this single instance.
	 */
	private static WebRequest webRequest = new WebRequest();

	/**
	 * Cache-first read keyed by the action name "nav". Online, a stored reply wins and the server
	 * is asked only when none is found; offline, getCacheNoInterent supplies the reply.
	 */
	public static ArrayList<NavigationListEntity> getNavigateData() {
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		String Url = "nav";
		String param="";
		if (hasInterent) {
			
			result = cacheNewsAction.getCacheJson(Url);
			if(TextUtils.isEmpty(result)){
				 result=webRequest.doPost(Url,param);
				 // The reply is stored before its state is examined, so the next online call reads
				 // this exact text instead of posting again.
				 cacheNewsAction.cacheJson(Url, result);
			}
				
		} else {
			result = cacheNewsAction.getCacheNoInterent(Url);
		}
		NavigationEntity navigationEntity=GsonTools.getObject(result, NavigationEntity.class);
		// Matching here is case-sensitive, unlike success(); a state of "SUCCESS" gives null.
		if(null!=navigationEntity&&navigationEntity.getState().equals("success"))
		{
			return navigationEntity.getData();
		}
		else
		{
			return null;
		}
		
	}

	
	//登录
	public static UserModelList login(String action,String param) {
		// Action and param are sent exactly as the caller built them, and nothing is cached.
		String result = webRequest.doPost(action,param);
		
		UserModelList data = null;
		if(!TextUtils.isEmpty(result)){
			JSONObject json = null;
			// A parse failure is only printed; json stays null and the model is still constructed
			// from it, so only an empty reply returns null.
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			data = new UserModelList(json);
		}
		return data;
	}
	//获取新闻详情
	public static DetailModeList getNewsDetail(String nid,String showtype,String showurl) {
		// Values are joined as given, with showurl URL-encoded, e.g. nid "5", showtype "1", showurl "u" give
		// "id=5&showtype=1&showurl=u".
		String param="id="+nid+"&showtype="+showtype+"&showurl="+OkHttpHelper.encodeValue(showurl);
		String result = webRequest.doPost("newsdetail", param);
		DetailModeList data = null;
		if(!TextUtils.isEmpty(result)){
			JSONObject json = null;
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			data = new DetailModeList(json);
		}
		return data;
	}
	
	//获取评论列表
	public static List<CommentModel> getCommentModeList(String nid,int pn,int ps) {
		// Values are joined unencoded, e.g. nid "9", pn 2, ps 20 give "id=9&pn=2&ps=20".
		String param="id="+nid+"&pn="+pn+"&ps="+ps;
		String result = "";
		// Offline, result stays "", and new JSONObject("") throws JSONException, which is caught
		// below and turns into a null return.
		if(MainApplication.getInstance_2().isHasNetWork()){
			result= webRequest.doPost("user/commentlist", param);
		}
		try {
			JSONObject json = new JSONObject(result);
			CommentModeList data = new CommentModeList(json);
			// success() accepts any letter case of "success".
			if(null != data && success(data.getState())){
				return data.getData();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//提交评论
	public static StatusModel submitComment(String id, String content) {
		// Only content goes through encodeValue, so text containing "&" or "=" cannot split into
		// extra fields.
		String param ="id="+id+"&content="+OkHttpHelper.encodeValue(content);
		String result = webRequest.doPost("user/comment", param);
		StatusModel data = null;
		if(!TextUtils.isEmpty(result)){
			JSONObject json = null;
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			data = new StatusModel(json);
		}
		return data;
	}
	
	//注册
	public static UserModelList register(String phone,String email,String password) {
		// Joined as given, e.g. phone "1", email "a", password "p" give "account=1&email=a&pwd=p".
		String param="account="+phone+"&email="+email+"&pwd="+password;
		String result = webRequest.doPost("user/reg", param);
		UserModelList data = null;
		if(!TextUtils.isEmpty(result)){
			JSONObject json = null;
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			data = new UserModelList(json);
		}
		return data;
	}
	
	//修改密码
	public static StatusModel updatePwd(String account,String oldPwd,String newPwd) {
		// Returns null only for an empty reply; any non-empty reply yields a StatusModel whatever
		// its state, so callers must read the state themselves.
		String param="account="+account+"&oldPwd="+oldPwd+"&newPwd="+newPwd;
		String result = webRequest.doPost("user/updateuserpwd", param);
		if(!TextUtils.isEmpty(result)){
			JSONObject json = null;
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			StatusModel data = new StatusModel(json);
			if(null != data){
				return data;
			}
		}
		return null;
	}
	
	//获取新闻url
	public static String requestNavUrl(String strUrl){
		// No request is sent; the shared public parameters are appended to the URL. "x/y" becomes
		// "x/y?" plus the parameters, and "x/y?a=1" becomes "x/y?a=1&" plus the parameters.
		String commentparam = HttpRequestHelper.getInstance().getPublicParams();
		if(strUrl.contains("?")){
			strUrl=strUrl+"&"+commentparam;
		}else{
			strUrl=strUrl+"?"+commentparam;
		}
		return strUrl;
	}
	//意见反馈
	public static StatusModel submitSuggess(String content){
		String param="content="+content;
		// Same handling as submitComment: null for an empty reply, otherwise a StatusModel
		// regardless of state.
		String result = webRequest.doPost("user/feedback", param);
		StatusModel data = null;
		if(!TextUtils.isEmpty(result)){
			JSONObject json = null;
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			data =new StatusModel(json);
		}
		return data;
	}
	
	
	//获取启动
	public static StartImgModel getStartImage(){
		String param="";
		// Posted with an empty parameter string; the inner StartImgModel is returned only when
		// success() accepts the state.
		String result = webRequest.doPost("startad", param);
		if(!TextUtils.isEmpty(result)){
			JSONObject json = null;
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			StartImgModeList data =new StartImgModeList(json);
			if(null != data&&success(data.getState())){
				return data.getData();
			}
		}
		return null;
	}
	
	//判断接口数据
	public static boolean success(String state){
		// Null or empty gives false, and the comparison ignores case, so "Success" gives true and
		// "" gives false.
		if(!TextUtils.isEmpty(state)&&"success".equalsIgnoreCase(state)){
			return true;
		}
		return false;
	}
	
	//检测应用更新
	public static  UpdateApkVerinfo updateApp() {
		String result = webRequest.doPost("checkversion","");
		
		if (!TextUtils.isEmpty(result)) {
			// Parsed with GsonTools rather than org.json. Data is returned only when the state
			// equals "success" and the data object is present.
			UpdateAppModel updateAppListEntity = GsonTools.getObject(result, UpdateAppModel.class);
			if (null != updateAppListEntity) {
				String state = updateAppListEntity.getState();
				try {
					if(state.equals("success")){
						UpdateApkVerinfo data = updateAppListEntity.getData();
						if(data != null)
						{
							return data;
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	//获取首页列表数据
	public static MainJiaoDianEntity getIndexParam(String param){
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		String Url = "indexlist";
		if (hasInterent) {
			
			result = cacheNewsAction.getCacheJson(param);
			if(TextUtils.isEmpty(result)){
				 result=webRequest.doPost(Url,param);
				 cacheNewsAction.cacheJson(param, result);
			}
				
		} else {
			result = cacheNewsAction.getCacheNoInterent(param);
		}
		
		
		MainJiaoDianEntity IndexEntity=GsonTools.getObject(result, MainJiaoDianEntity.class);
		// Returns the whole entity, not just its data; any other state gives null.
		if(null!=IndexEntity&&IndexEntity.getState().equals("success"))
		{
		}
		else
		{
			IndexEntity=null;
		}
		return IndexEntity;
	}
	

	
	
	//学习频道数据
	public static XxpdChannelEntity getXxpd(){
		// The stored entry uses the key "xxpd", which differs from the action name "learns". The
		// post passes null rather than an empty parameter string.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		String Url = "learns";
		if (hasInterent) {
			
			result = cacheNewsAction.getCacheJson("xxpd");
			if(TextUtils.isEmpty(result)){
				 result=webRequest.doPost(Url,null);
				 cacheNewsAction.cacheJson("xxpd", result);
			}
				
		} else {
			result = cacheNewsAction.getCacheNoInterent("xxpd");
		}
		
		
		XxpdChannelEntity xxpdEntity=GsonTools.getObject(result, XxpdChannelEntity.class);
		if(xxpdEntity!=null&&xxpdEntity.getState().equals("success"))
		{
		}
		else
		{
			xxpdEntity=null;
		}
		
		return xxpdEntity;
	}
	
	/**
	 * 获取新闻内容页面
	 * 
	 * @return
	 */
	public static NewsContentChildEntity getContent(String param,String appId){
		// Reads the cache with param as the key, and then keeps a second copy per appId that
		// survives failed fetches.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		String Url = "newsdetail";
		
		if (hasInterent) {
			
			result = cacheNewsAction.getCacheJson(param);
			if(TextUtils.isEmpty(result)){
				 result=webRequest.doPost(Url,param);
				 cacheNewsAction.cacheJson(Url, result);
			}
				
		} else {
			result = cacheNewsAction.getCacheNoInterent(param);
		}
		
		// Every non-empty reply is also stored under "newsdetail" plus appId, e.g. appId "7" gives
		// "newsdetail7". An empty reply is replaced by that copy, so a failed fetch shows the last
		// detail seen for the same appId.
		if(!TextUtils.isEmpty(result)){
			cacheNewsAction.cacheJson(Url+appId, result);
		}else{
			result = cacheNewsAction.getCacheJson(Url+appId);
		}
		NewsContentEntity contentEntity=GsonTools.getObject(result, NewsContentEntity.class);
		if(null!=contentEntity&&contentEntity.getState().equals("success"))
		{
			return contentEntity.getData();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 我的页面菜单列表
	 * 
	 * @return
	 */
	public static ArrayList<LeftMenuItemEntity> getLeftMenuItem(){
		// Cache-first, with "user/center" as both the cache key and the action.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		if (hasInterent) {
			
			result = cacheNewsAction.getCacheJson("user/center");
			if(TextUtils.isEmpty(result)){
				 result=webRequest.doPost("user/center", "");
				 cacheNewsAction.cacheJson("user/center", result);
			}
				
		} else {
			result = cacheNewsAction.getCacheNoInterent("user/center");
		}
		LeftMentEntity leftMentEntity=GsonTools.getObject(result, LeftMentEntity.class);
		if(null!=leftMentEntity&&leftMentEntity.getState().equals("success"))
		{
			return leftMentEntity.getData();
		}
		else
		{
			return null;
		}
	}
	/**
	 * 获取当地客户端
	 * @param param
	 * @return
	 */
	public static LocationBaseEntity getlocalcenter(String param){
		// Network-first: online always posts and never reads the cache first. Offline reads the
		// cache through getCacheJson, not getCacheNoInterent.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		if (hasInterent) {
			result=webRequest.doPost("client/localcenter", param);
		}
		else
		{
			result = cacheNewsAction.getCacheJson("client/localcenter");
		}
		
		// The key ignores param, so one entry is shared by all parameters. If param A succeeds and
		// a later call with param B gets an empty reply, A's reply is parsed and returned.
		if(!TextUtils.isEmpty(result)){
			cacheNewsAction.cacheJson("client/localcenter", result);
		}else{
			result = cacheNewsAction.getCacheJson("client/localcenter");
		}
		
		// Returns the whole entity when the state equals "success", and null otherwise.
		LocationBaseEntity locationBaseEntity=GsonTools.getObject(result, LocationBaseEntity.class);
		if(null!=locationBaseEntity&&locationBaseEntity.getState().equals("success"))
		{
			
		}
		else
		{
			locationBaseEntity=null;
		}
		return locationBaseEntity;
	}
	
	
	
	/**
	 * 省市下的客户端列表
	 * @param param
	 * @return
	 */
	public static ArrayList<LocationAppEntity> getAppList(String param){
		// Same network-first pattern as getlocalcenter, with one shared entry under
		// "client/appprovincelist" whatever the param.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		if (hasInterent) {
			result=webRequest.doPost("client/appprovincelist", param);
		}
		else
		{
			result = cacheNewsAction.getCacheJson("client/appprovincelist");
		}
		
		if(!TextUtils.isEmpty(result)){
			cacheNewsAction.cacheJson("client/appprovincelist", result);
		}else{
			result = cacheNewsAction.getCacheJson("client/appprovincelist");
		}
		
		AppListEntity appListEntity=GsonTools.getObject(result, AppListEntity.class);
		if(null!=appListEntity&&appListEntity.getState().equals("success"))
		{
			return appListEntity.getData();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 点赞
	 * @param param
	 * @return
	 */
	public static boolean getZhanStatus(String param){
		// Not cached. True only when the parsed state equals "success"; a parse that yields no
		// entity gives false.
		String result=webRequest.doPost("user/praise", param);
		
		ZhanEntity zhanEntity=GsonTools.getObject(result, ZhanEntity.class);
		if(null!=zhanEntity&&zhanEntity.getState().equals("success"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * 省的列表
	 * @return
	 */
	public static ArrayList<LocationThreeEntity> getProvinceList(){
		// Network-first with an empty parameter string. The last non-empty province reply is kept
		// and used when a later fetch comes back empty.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		if (hasInterent) {
			result=webRequest.doPost("client/listprovince", "");
		}
		else
		{
			result = cacheNewsAction.getCacheJson("client/listprovince");
		}
		
		if(!TextUtils.isEmpty(result)){
			cacheNewsAction.cacheJson("client/listprovince", result);
		}else{
			result = cacheNewsAction.getCacheJson("client/listprovince");
		}
		ProvinceListEntity provinceListEntity=GsonTools.getObject(result, ProvinceListEntity.class);
		if(null!=provinceListEntity&&provinceListEntity.getState().equals("success"))
		{
			return provinceListEntity.getData();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * 市县的列表
	 * @param param
	 * @return
	 */
	public static ArrayList<LocationThreeEntity> getProvinceChildList(String param){
		// The single key "client/listcity" holds the last non-empty reply for any param, so a
		// fallback may return the children of a different parent.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		if (hasInterent) {
			result=webRequest.doPost("client/listcity", param);
		}
		else
		{
			result = cacheNewsAction.getCacheJson("client/listcity");
		}
		
		if(!TextUtils.isEmpty(result)){
			cacheNewsAction.cacheJson("client/listcity", result);
		}else{
			result = cacheNewsAction.getCacheJson("client/listcity");
		}
		ProvinceListEntity provinceListEntity=GsonTools.getObject(result, ProvinceListEntity.class);
		if(null!=provinceListEntity&&provinceListEntity.getState().equals("success"))
		{
			return provinceListEntity.getData();
		}
		else
		{
			return null;
		}
	}
	/**
	 * 信息频道获取子栏目列表
	 * @param param
	 * @return
	 */
	public static ArrayList<MainJiaoDianChildListEntity> getNewsList(String param){
		// Cache-first keyed by param, like getIndexParam, posting to "newlist" only when nothing
		// is stored.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		String Url = "newlist";
		if (hasInterent) {
				result = cacheNewsAction.getCacheJson(param);
				if(TextUtils.isEmpty(result)){
					result=webRequest.doPost(Url,param);
					cacheNewsAction.cacheJson(param, result);
				}
		} else {
			
			result = cacheNewsAction.getCacheNoInterent(param);
		}
		NewsListEntity newsListEntity=GsonTools.getObject(result, NewsListEntity.class);
		if(null!=newsListEntity&&newsListEntity.getState().equals("success"))
		{
			return newsListEntity.getData();
		}
		else
		{
			return null;
		}
	}
	
	

	/**
	 * 获取天气信息
	 * @param param
	 * @return
	 */
	public static String getWearth(String param){
		// Network-first with one shared entry under "weather/getweather", which is used whenever a
		// fetch returns empty. The data string is returned only when the state equals "success".
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		if (hasInterent) {
			result=webRequest.doPost("weather/getweather", param);
		}
		else
		{
			result = cacheNewsAction.getCacheJson("weather/getweather");
		}
		
		if(!TextUtils.isEmpty(result)){
			cacheNewsAction.cacheJson("weather/getweather", result);
		}else{
			result = cacheNewsAction.getCacheJson("weather/getweather");
		}
		WearthInfoEntity wearthEntity = GsonTools.getObject(result, WearthInfoEntity.class);
		if (null != wearthEntity && wearthEntity.getState().equals("success")) {
			return wearthEntity.getData();
		} else {
			return null;
		}
	}
	
	
	/**
	 * 获取天气预报信息
	 * @param param
	 * @return
	 */
	public static String getWearth_Detail(String param){
		// param is passed to executeGet as given, not to doPost. The text comes back raw, with no
		// state check, and may be empty if both the request and the cache give nothing.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		if (hasInterent) {
			result=webRequest.executeGet(param);
		}
		else
		{
			result = cacheNewsAction.getCacheJson("weather/getweatherDetail");
		}
		
		if(!TextUtils.isEmpty(result)){
			cacheNewsAction.cacheJson("weather/getweatherDetail", result);
		}else{
			result = cacheNewsAction.getCacheJson("weather/getweatherDetail");
		}
		
		return result;
	}

	
	/**
	 * 获取新闻详情收藏
	 * 
	 * @return
	 */
	public static AttitudeEntity getattitude(String param){
		// Network only. Offline, or when the reply is empty, null is returned, since a stored
		// reply would report an add that was never sent.
		String result="";
		// The reply is stored under "user/addattention", and nothing in this method reads that
		// entry back.
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		if (hasInterent) {
			result=webRequest.doPost("user/addattention", param);
		}
		
		if(!TextUtils.isEmpty(result)){
			cacheNewsAction.cacheJson("user/addattention", result);
		}
		AttitudeEntity attitudeEntity=GsonTools.getObject(result, AttitudeEntity.class);
		// Returns the whole entity when the state equals "success"; other states and empty replies
		// give null.
		if(attitudeEntity!=null&&attitudeEntity.getState().equals("success"))
		{
			return attitudeEntity;
		}
		else
		{
			return null;
		}
		
	}
	
	
	/**
	 * 活动和直播的列表
	 * @param param
	 * @return
	 */
	public static ActionListAddEntity getAddAction(String param){
		// Cache-first keyed by param and posting to "attention". Acceptance goes through
		// checkSuccess, which tolerates a null state.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		String Url = "attention";
		
		if (hasInterent) {
			
			result = cacheNewsAction.getCacheJson(param);
			if(TextUtils.isEmpty(result)){
				 result=webRequest.doPost(Url,param);
				 cacheNewsAction.cacheJson(param, result);
			}
				
		} else {
			result = cacheNewsAction.getCacheNoInterent(param);
		}
		ActionListAddEntity actionListAddEntity=GsonTools.getObject(result, ActionListAddEntity.class);
		if(actionListAddEntity!=null&&checkSuccess(actionListAddEntity.getState()))
		{
			return actionListAddEntity;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Exact, case-sensitive match that is also safe with null: null gives false and "SUCCESS"
	 * gives false, unlike success(), which would accept the latter.
	 */
	public static boolean checkSuccess(String returnmsg) {
		if("success".equals(returnmsg))
		{
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 获取订阅页面的列表
	 * 
	 * @param param
	 * @return
	 */
	public static ArrayList<MainJiaoDianChildListEntity> getDingZhiList(
			String param) {
		// Uses the same action and the same param-keyed cache as getAddAction. A call with an
		// identical param reads that call's stored reply and parses it as a NewsListEntity
		// instead.
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		String Url = "attention";
		if (hasInterent) {
			
			result = cacheNewsAction.getCacheJson(param);
			if(TextUtils.isEmpty(result)){
				 result=webRequest.doPost(Url,param);
				 cacheNewsAction.cacheJson(param, result);
			}
				
		} else {
			result = cacheNewsAction.getCacheNoInterent(param);
		}
		NewsListEntity newsListEntity=GsonTools.getObject(result, NewsListEntity.class);
		if(null!=newsListEntity&&newsListEntity.getState().equals("success"))
		{
			return newsListEntity.getData();
		}
		else
		{
			return null;
		}
	}

	/**
	 * 获取新华季刊下的子栏目列表
	 * @param param
	 * @return
	 */
	public static ArrayList<MainJiaoDianChildListEntity> getXhjjNewsList(
			String param) {
		// Same cache-first, param-keyed pattern as getNewsList, posting to "xinhuanewslist".
		String result="";
		CacheJsonAction cacheNewsAction = new CacheJsonAction();
		boolean hasInterent = MainApplication.getInstance_2().isHasNetWork();
		String Url = "xinhuanewslist";
		if (hasInterent) {
				result = cacheNewsAction.getCacheJson(param);
				if(TextUtils.isEmpty(result)){
					 result=webRequest.doPost(Url,param);
					 cacheNewsAction.cacheJson(param, result);
				}
		} else {
			
			result = cacheNewsAction.getCacheNoInterent(param);
		}
		NewsListEntity newsListEntity=GsonTools.getObject(result, NewsListEntity.class);
		if(null!=newsListEntity&&newsListEntity.getState().equals("success"))
		{
			return newsListEntity.getData();
		}
		else
		{
			return null;
		}
	}
	/**
	 * 上报用户分享
	 * @param param
	 */
	public static void getUserShare(
			String param) {
		// The reply is discarded and nothing is cached or parsed, so the caller cannot tell
		// whether the report was accepted.
		webRequest.doPost("user/regshare", param);
		
	}

}
