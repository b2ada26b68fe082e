/*
 * Caches three kinds of news responses in the MMKVMultiHelper store, each serialized with fastjson
 * under its prefix followed by the news id. Getters parse the stored string back and return null
 * when parsing throws; savers write only when serialization succeeds, so a failed save keeps any
 * earlier value.
 */
package net.dravator.mainclient.app.utils.staticdata;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;

import net.dravator.mainclient.app.config.MMKVMultiHelper;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.handphoto.HandShootNewsDetailEntity;

public class NewsCache {
    public final static String newsStateKeyPrefix = "NewsStateKey_";
    public final static String newsDetailKeyPrefix = "NewsDetailKey_";
    public final static String handShootNewsDetailKeyPrefix = "HandShootNewsDetailKey_";

    public static BaseResponse<HandShootNewsDetailEntity> getHandShootNewsDetail(@NonNull String nid){
        String v = MMKVMultiHelper.getInstance().getString(handShootNewsDetailKeyPrefix+ nid, "");
        BaseResponse<HandShootNewsDetailEntity> entity = null;
        try {
            // The anonymous TypeReference subclass keeps the generic argument, so the data field
            // is parsed as HandShootNewsDetailEntity rather than a generic map.
            entity = JSON.parseObject(v, new TypeReference<BaseResponse<HandShootNewsDetailEntity>>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
    public static BaseResponse<String> getNewsDetail(@NonNull String nid){
        String v = MMKVMultiHelper.getInstance().getString(newsDetailKeyPrefix + nid, "");
        BaseResponse<String> entity = null;
        try {
            entity = JSON.parseObject(v, new TypeReference<BaseResponse<String>>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
    /**
     * Same key layout and failure handling as getNewsDetail, but under the state prefix.
     */
    public static BaseResponse<String> getNewsState(@NonNull String nid){
        String v = MMKVMultiHelper.getInstance().getString(newsStateKeyPrefix+ nid, "");
        BaseResponse<String> entity = null;
        try {
            entity = JSON.parseObject(v, new TypeReference<BaseResponse<String>>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    public static void saveHandShootNewsDetail(@NonNull String nid, BaseResponse<HandShootNewsDetailEntity> response){
        String data = null;
        try {
            data = JSON.toJSONString(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(data!=null){
            MMKVMultiHelper.getInstance().putString(handShootNewsDetailKeyPrefix+ nid, data);
        }
    }
    /**
     * The response must not be null because getData is read first; null or empty data stores
     * nothing.
     */
    public static void saveNewsDetail(String newsId, BaseResponse<String> response){
        String data = response.getData();
        if(!StringUtils.isEmpty(data)){
            // Adds the script assignment once and changes the caller's response object; for
            // example data {"a":1} becomes var DravatorNews ={"a":1}, and saving that same
            // response again leaves it unchanged.
            if(!data.startsWith("var DravatorNews =")){
                response.setData("var DravatorNews ="+ data);
            }
            String s = null;
            // Serialization errors are ignored silently here, while the other savers print the
            // stack trace.
            try {
                s = JSON.toJSONString(response);
            } catch (Exception e) {

            }
            if(s!=null){
                MMKVMultiHelper.getInstance().putString(newsDetailKeyPrefix+ newsId, s);
            }
        }
    }
    public static void saveNewsState(@NonNull String nid, BaseResponse<String> response){
        String data = null;
        try {
            data = JSON.toJSONString(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(data!=null){
            MMKVMultiHelper.getInstance().putString(newsStateKeyPrefix+ nid, data);
        }
    }
}
