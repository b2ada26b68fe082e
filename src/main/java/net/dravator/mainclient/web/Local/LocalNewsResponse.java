/*
 * Fetches local-area news, the provincial app list and the area navigation, and submits subscribed
 * column ids. Each method posts a parameter string through the inherited webRequest.doPost_V2 and
 * parses the reply with GsonTools. The methods mix network and CacheJsonAction differently: some
 * read a cached reply first and call the network only on a miss, while others always call the
 * network and use the cache only as a fallback. Parsed results whose state is not success become
 * null, so callers get null alike for offline misses, parse failures and server errors. No fields
 * are kept, and every call builds its own cache helper.
 */
package net.dravator.mainclient.web.Local;

import android.text.TextUtils;

import java.util.List;

import net.dravator.mainclient.action.sysconfig.CacheJsonAction;
import net.dravator.mainclient.entity.base.BaseListEntity;
import net.dravator.mainclient.entity.local.LocalNavMainEntity;
import net.dravator.mainclient.entity.local.LocationAppEntity;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.WebBaseResponse;

public class LocalNewsResponse extends WebBaseResponse {
	
	/**
     * 得到 本地新闻的列表 
     * @param param
     * @return
     */
    public NewsMainEntity getNewsCateEntity(String param) {
        String result = null;
        NewsMainEntity mainEntity = null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        // The lifetime of 30 is set before every cache call below, so each of them runs with it
        // rather than the helper's default.
        cacheNewsAction.setDefaultTime(30);
        if (NetWork.getNetworkStatus()) {
            // When online, a cached reply for the same param string is used first. The network is
            // called only when that is empty, and only a non-empty reply is stored.
            result = cacheNewsAction.getCacheJson(param);
            if (TextUtils.isEmpty(result)) {
                result = webRequest.doPost_V2("catenewslist", param);
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(param, result);
                }
            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(param);
        }
        mainEntity = GsonTools.getObject(result, NewsMainEntity.class);
        if (mainEntity != null) {
            // Success is decided by isSuccState here, not by comparing getState to "success".
            if (!mainEntity.isSuccState()) {
                mainEntity = null;
            }
        }
        return mainEntity;
    }
    
    /**
     * 得到地方应用列表
     * 
     * @param param
     * @return
     */
    public List<LocationAppEntity> getAppList(String param) {
        String result = null;
        BaseListEntity<LocationAppEntity> mainJiaoDianEntity = null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        if (NetWork.getNetworkStatus()) {
            // The cache key is the fixed path "client/appprovincelist", not param, so replies for
            // different params share one entry.
            result = webRequest.doPost_V2("client/appprovincelist", param);
        } else {
            result = cacheNewsAction.getCacheJson("client/appprovincelist");
        }
        // Any non-empty result, including one just read from the cache while offline, is written
        // back under that key. An empty result triggers a second cache read.
        if (!TextUtils.isEmpty(result)) {
            cacheNewsAction.cacheJson("client/appprovincelist", result);
        } else {
            result = cacheNewsAction.getCacheJson("client/appprovincelist");
        }
        mainJiaoDianEntity = GsonTools.getObject(result, BaseListEntity.class,
                LocationAppEntity.class);
        if (mainJiaoDianEntity != null) {
            // The data list is returned only on "success"; any other state, or a failed parse,
            // gives null.
            if (mainJiaoDianEntity.getState().equals("success")) {
                return mainJiaoDianEntity.getData();
            }else{
                return null;
            }
        } else {
            return null;
        }
    }


	    /**
	     * 得到地方 频道的nav
	     * @return
	     */
	    public LocalNavMainEntity getAreaNav() {
	        LocalNavMainEntity mainEntity = null;
	        String result = null;
	        // An empty parameter string is posted. Offline, nothing is fetched and null is
	        // returned, with no cache fallback and no state check.
	        String param="";
	        if(NetWork.getNetworkStatus()){
	            result = webRequest.doPost_V2("areanav", param);
	            LogXhs.i("LocalPageFragment", "getAreaNav result="+result);
	            mainEntity = GsonTools.getObject(result,
	                    LocalNavMainEntity.class);
	        } 
	        return mainEntity;
	    }
	    
	    /**
	     * 提交我订阅的栏目
	     * @param param
	     */
	    public void submitColumnids(String param) {
	        String result = null;
	        CacheJsonAction cacheNewsAction = new CacheJsonAction();
	        if (NetWork.getNetworkStatus()) {
	            // When a cached reply exists for this param, the post is skipped, so repeating the
	            // same param sends nothing to "core/ordercolumns". Offline, nothing is sent at
	            // all, and the reply is never returned.
	            result = cacheNewsAction.getCacheJson(param);
	            if (TextUtils.isEmpty(result)) {
	                result = webRequest.doPost_V2("core/ordercolumns", param);
	                if (!TextUtils.isEmpty(result)) {
	                    cacheNewsAction.cacheJson(param, result);
	                }
	            }
	        } 
	    }
	    
	    /**
	     * 得到地方 频道内容
	     * @param param
	     * @return
	     */
	    public NewsMainEntity getNewsLocationEntity(String param) {
	        String result = null;
	        NewsMainEntity mainEntity = null;
	        CacheJsonAction cacheNewsAction = new CacheJsonAction();
	        if (NetWork.getNetworkStatus()) {
	            // When online, "areanews" is always called, and the cache is read only when the
	            // reply is empty.
	            result = webRequest.doPost_V2("areanews", param);
	            if (!TextUtils.isEmpty(result)) {
	                cacheNewsAction.cacheJson(param, result);
	            } else {
	                // The online fallback reads with getCacheJson, while the offline path below
	                // uses getCacheNoInterent.
	                result = cacheNewsAction.getCacheJson(param);
	            }
	        } else {
	            result = cacheNewsAction.getCacheNoInterent(param);
	        }
	        mainEntity = GsonTools.getObject(result, NewsMainEntity.class);
			if (mainEntity != null) {
				if (!mainEntity.getState().equals("success")) {
					mainEntity = null;
				}
			}
	        return mainEntity;
		}
}
