/*
 * Loads article details and content, index and plain news lists, learning-channel data, search hot
 * words and search results. It also sends praise and follow requests. Each method posts a
 * parameter string through the inherited webRequest.doPost_V2 and parses the reply with GsonTools.
 * Most reads are cache-first: when online, a stored reply keyed by the parameter string is
 * preferred and the network is called only on a miss; when offline, the no-internet cache is read.
 * getNewsDetail, praise and follow go straight to the network. Parsed results that do not report
 * success become null, so null covers offline misses, parse failures and server errors.
 */
package net.dravator.mainclient.web.News;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.action.sysconfig.CacheJsonAction;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.base.BaseListEntity;
import net.dravator.mainclient.entity.news.MainJiaoDianChildListEntity;
import net.dravator.mainclient.entity.news.NewsContentChildEntity;
import net.dravator.mainclient.entity.news.NewsDetailMainEntity;
import net.dravator.mainclient.entity.news.NewsMainEntity;
import net.dravator.mainclient.entity.news.XxpdChannelEntity;
import net.dravator.mainclient.entity.search.SearchHotEntity;
import net.dravator.mainclient.entity.user.JizheCenterEntity;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.WebBaseResponse;

public class CommNewsResponse extends WebBaseResponse {
	
    /**
     * 根据url得到新闻信息
     * 
     * @param param
     * @param isPush
     * @return
     */
    public NewsDetailMainEntity getNewsDetail(String param, boolean isPush) {
        String result = null;
        NewsDetailMainEntity mainJiaoDianEntity = null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        // A push-opened article always tries the network even when NetWork reports offline, as in
        // the live detail call. Otherwise, offline reads the no-internet cache entry.
        if (!NetWork.getNetworkStatus() && !isPush) {
            result = cacheNewsAction.getCacheNoInterent(param);
        } else {
            result = webRequest
                    .doPost_V2("articleinfonew", param);
            if (!TextUtils.isEmpty(result)) {
                // The lifetime of 12 * 60 * 60 = 43200 is set just before storing, so the reply is
                // stored with it rather than the default.
                cacheNewsAction.setDefaultTime(12 * 60 * 60);
                cacheNewsAction.cacheJson(param, result);
            } else {
                result = cacheNewsAction.getCacheNoInterent(param);
            }
        }
        mainJiaoDianEntity = GsonTools.getObject(result,
                NewsDetailMainEntity.class);
		if (mainJiaoDianEntity != null) {
			if (!mainJiaoDianEntity.getState().equals("success")) {
				mainJiaoDianEntity = null;
			}
		}
        return mainJiaoDianEntity;
    }
    
    
    
    /**
     * 得到 新闻的列表 
     * @return
     */
    public NewsMainEntity getIndexNewsList(String cid, int pageIndex,
            String ctype, String selids) {
        String result = null;
        NewsMainEntity mainEntity = null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        // The lifetime of 30 is set before the lookup and the store in this call.
        cacheNewsAction.setDefaultTime(30);
        // For example, cid "12", page 2, ctype "a" and selids "x" give
        // "cid=12&pn=2&ctype=a&selids=x". That string is both the request body and the cache key,
        // so each page is cached separately. A null argument becomes the text null.
        String param = "cid=" + cid + "&pn=" + pageIndex + "&ctype="
                + ctype + "&selids=" + selids;
        if (NetWork.getNetworkStatus()) {
            result = cacheNewsAction.getCacheJson(param);
            if (TextUtils.isEmpty(result)) {
                result = webRequest.doPost_V2("core/indexlist", param);
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(param, result);
                }
            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(param);
        }
        mainEntity = GsonTools.getObject(result, NewsMainEntity.class);
        if (mainEntity != null) {
            if (!mainEntity.isSuccState()) {
                mainEntity = null;
            }
        }
        return mainEntity;
    }
    

    
    
    /**
     * 学习平台
     * @return
     */
    public XxpdChannelEntity getXxpd(){
	    String result = null;
	    XxpdChannelEntity mainJiaoDianEntity = null;
	    CacheJsonAction cacheNewsAction = new CacheJsonAction();
	    if (NetWork.getNetworkStatus()) {
	        // The fixed key "learns" is used for every lookup, and null is posted as the
	        // parameter.
	        result = cacheNewsAction.getCacheJson("learns");
	        if(TextUtils.isEmpty(result)){
	            result = webRequest.doPost_V2("learns", null);
	            if (!TextUtils.isEmpty(result)) {
	                cacheNewsAction.cacheJson("learns", result);
	            }
	        }
	    } else {
	        result = cacheNewsAction.getCacheNoInterent("learns");
	    }
	    mainJiaoDianEntity = GsonTools.getObject(result,
	    		XxpdChannelEntity.class);
	    if (mainJiaoDianEntity != null) {
	    	if (!mainJiaoDianEntity.isSuccState()) {
	    		mainJiaoDianEntity = null;
	    	}
	    }
	    return mainJiaoDianEntity;
    }
    
    /**
     * 根据docurl 得到新闻详情内容
     * 
     * @param param
     * @param tag
     * @return
     */
    public BaseElementEntity<NewsContentChildEntity> getContent(String param, String tag) {
        String result = null;
        BaseElementEntity<NewsContentChildEntity> bee = null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        if (NetWork.getNetworkStatus()) {
            // The lookup uses param as its key, but a fresh reply below is stored under the fixed
            // key "articleinfonew".
            result = cacheNewsAction.getCacheJson(param);
            if (TextUtils.isEmpty(result)) {
                result = webRequest.doPost_V2("articleinfonew", param);
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson("articleinfonew", result);
                }
            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(param);
        }
        // Any non-empty result is also stored under "articleinfonew" plus the tag; for example,
        // tag "5" gives the key "articleinfonew5". When every earlier step gave nothing, this
        // tagged copy is the last fallback.
        if (!TextUtils.isEmpty(result)) {
            cacheNewsAction.cacheJson("articleinfonew"+tag, result);
        } else {
            result = cacheNewsAction.getCacheJson("articleinfonew"+tag);
        }
        bee = GsonTools.getObject(result,
                BaseElementEntity.class, NewsContentChildEntity.class);
		if (bee != null) {
			if (!bee.isSuccState()) {
				bee = null;
			}
		}
        return bee;
    }
    
    /**
     * 点赞接口
     * @return
     */
    public boolean getZhanStatus(String param){
    	boolean isSucc=false;
    	String result="";
        // The request always goes to "user/praise", with no network check and no cache.
        result = webRequest.doPost_V2("user/praise", param);
        
        BaseElementEntity<String> bee = GsonTools.getObject(result,
                BaseElementEntity.class,String.class);
        
        // The result is true only when the reply parses and isSuccState holds; a null parse or any
        // other state gives false.
        if(bee!=null){
        	if(bee.isSuccState()){
        		isSucc=true;
        	}
        }
    	return isSucc;
        
    }
    
    public List<MainJiaoDianChildListEntity> getNewsList(String param) {
        String result = null;
        List<MainJiaoDianChildListEntity> list=null;
        BaseListEntity<MainJiaoDianChildListEntity> ble=null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        if (NetWork.getNetworkStatus()) {
            result = cacheNewsAction.getCacheJson(param);
            if (TextUtils.isEmpty(result)) {
                // Plain news lists come from "newlist" and are cached under the param string, so
                // each distinct query has its own entry.
                result = webRequest.doPost_V2("newlist", param);
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(param, result);
                }
            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(param);
        }
        ble = GsonTools.getObject(result, BaseListEntity.class,MainJiaoDianChildListEntity.class);
        if(ble!=null){
	       	 if(ble.isSuccState()){
	       		 // The data list is returned only on success; otherwise the result is null, not an
	       		 // empty list.
	       		 list=ble.getData();
	       	 }
        }
        return list;
    }
    
    
    /**
     * 关注和取消关注
     * 
     * @param param
     * @return
     */
    public BaseElementEntity<String> getattitude(String param) {
        String result = null;
        BaseElementEntity<String> bee = null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        // Network only: offline, or on an empty reply, null is returned, since a stored reply
        // would report an add that was never sent. A non-empty reply is stored under that key.
        if (NetWork.getNetworkStatus()) {
            result = webRequest.doPost_V2("user/addattention", param);
        }
        if (!TextUtils.isEmpty(result)) {
            cacheNewsAction.cacheJson("user/addattention", result);
        }
        // Offline, or on an empty reply, result is still null when it is parsed here.
        bee = GsonTools.getObject(result,
                BaseElementEntity.class, String.class);
		if (bee != null) {
			if (!bee.isSuccState()) {
				bee = null;
			}
		}
        return bee;
    }
    
    /**
     * 得到搜索热词的列表
     * @param param
     * @return
     */
    public ArrayList<SearchHotEntity> getHotList(String param) {
        String result = null;
        ArrayList<SearchHotEntity> list=null;
        BaseListEntity<SearchHotEntity> ble=null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        if (NetWork.getNetworkStatus()) {
            result = cacheNewsAction.getCacheJson(param);
            if (TextUtils.isEmpty(result)) {
                // Hot words come from "search/getHotwords" and follow the same cache-first
                // pattern, keyed by param.
                result = webRequest.doPost_V2("search/getHotwords", param);
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(param, result);
                }
            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(param);
        }
        ble = GsonTools.getObject(result, BaseListEntity.class,SearchHotEntity.class);
        if(ble!=null){
	       	 if(ble.isSuccState()){
	       		 list=(ArrayList<SearchHotEntity>) ble.getData();
	       	 }
        }
        return list;
    }
    
    /**
     * 得到搜索结果
     * @param param
     * @return
     */
    public JizheCenterEntity getSearchListEntity(String param) {
        String result = null;
        JizheCenterEntity mainJiaoDianEntity = null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        if (NetWork.getNetworkStatus()) {
            result = cacheNewsAction.getCacheJson(param);
            if (TextUtils.isEmpty(result)) {
                // Search results are cached by the query string. Success is checked by comparing
                // getState to "success", not with isSuccState.
                result = webRequest.doPost_V2("search", param);
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(param, result);
                }
            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(param);
        }
        mainJiaoDianEntity = GsonTools.getObject(result,
        		JizheCenterEntity.class);
        if (mainJiaoDianEntity != null) {
            if (!mainJiaoDianEntity.getState().equals("success")) {
                mainJiaoDianEntity = null;
            }
        }
        return mainJiaoDianEntity;
    }
}
