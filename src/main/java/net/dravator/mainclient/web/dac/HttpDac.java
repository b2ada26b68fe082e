/*
 * Sends a request, caches each non-empty post reply, and falls back to cached JSON when the device
 * is offline or a reply comes back empty. It then parses the text with GsonTools into a
 * ResultModel or a ResultModelList of the given class. Each call creates its own CacheJsonAction
 * and WebRequest, so nothing is shared between calls except what the cache stores. Overloads
 * taking a BaseRequestParamters key the cache by action URL plus parameter string. The string
 * overloads key it by the parameter string alone. Overloads without a method argument use post.
 */
package net.dravator.mainclient.web.dac;

import android.text.TextUtils;

import net.dravator.mainclient.action.sysconfig.CacheJsonAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.util.business.Map2ObjectUtils;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.util.log.LogXhs;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.WebRequest;

/**
 * 网络请求工具类
 */
public class HttpDac
{

    /**
     * 获取json字符串并从ResultModel<T>中分离出T
     * 
     * @param actoin URL
     * @param param
     *            parameter string
     * @param clz4t
     *            泛型的clz
     * @return
     */
    public static <T> ResultModel<T> requestData(String actoin, String param, Class clz4t)
    {
        // Defaults the method to "post".
        return requestData(actoin, "post", param, clz4t);
    }

    public static <T> ResultModel<T> requestData(String actoin, String method, String param,
            Class clz4t)
    {
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        cacheNewsAction.setDefaultTime(0);
        WebRequest webRequest = new WebRequest();
        String json = "";
        if (NetWork.getNetworkStatus())
        {
            // The match ignores case, so "GET" takes this branch. Any other value, such as "put",
            // posts. A null method throws NullPointerException.
            if (method.toLowerCase().equals("get"))
            {
                // A GET reply here is neither cached nor replaced from cache, so an empty reply is
                // parsed as it is.
                json = webRequest.get(actoin, param);
            }
            else
            {
                json = webRequest.doPost_V2(actoin, param);
                if (!TextUtils.isEmpty(json))
                {
                    // The key is the parameter string alone, so two actions sent with the same
                    // parameter string share one cache entry.
                    cacheNewsAction.cacheJson(param, json);
                }
                else
                {
                    json = cacheNewsAction.getCacheNoInterent(param);
                }
            }

        }
        else
        {
            json = cacheNewsAction.getCacheNoInterent(param);
        }
        // clz4t names the payload type inside ResultModel. Class is raw, so nothing checks at
        // compile time that it matches T.
        ResultModel<T> model = GsonTools.getObject(json, ResultModel.class, clz4t);
        return model;
    }

    /**
     * 获取json字符串并从ResultModel<T>中分离出T
     * 
     * @param baseRequestParamters
     *            请求参数
     * @param clz4t
     *            泛型的clz
     * @return
     */
    public static <T> ResultModel<T> requestData(BaseRequestParamters baseRequestParamters,
            Class clz4t)
    {
        return requestData(baseRequestParamters, clz4t, "post");
    }

    /**
     * 获取json字符串并从ResultModel<T>中分离出T
     * 
     * @param baseRequestParamters
     * @param clz4t
     * @param method
     *            使用Get or Post 请求
     * @return
     */
    public static <T> ResultModel<T> requestData(BaseRequestParamters baseRequestParamters,
            Class clz4t, String method)
    {
        // Null parameters return null before any network or cache access.
        if (baseRequestParamters == null)
            return null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        cacheNewsAction.setDefaultTime(0);
        WebRequest webRequest = new WebRequest();
        String json = "";
        if (NetWork.getNetworkStatus())
        {
            if (method.toLowerCase().equals("get"))
            {
                // For GET, the parameter object's fields are turned into a map for the query.
                json = webRequest.get(baseRequestParamters.getActionUrl(),
                        Map2ObjectUtils.objectToMap(baseRequestParamters));
            }
            else
            {
                json = webRequest.doPost(baseRequestParamters);
            }

            if (!TextUtils.isEmpty(json))
            {
                // Unlike the string overload, both GET and POST replies are cached here. The key
                // is the concatenation, so an action URL "user/login" with parameter string "id=5"
                // gives "user/loginid=5".
                cacheNewsAction.cacheJson(
                        baseRequestParamters.getActionUrl() + baseRequestParamters.getParamStr(),
                        json);
            }
            else
            {
                // An empty reply while online falls back to the same key that the offline branch
                // reads.
                json = cacheNewsAction.getCacheNoInterent(
                        baseRequestParamters.getActionUrl() + baseRequestParamters.getParamStr());
            }

        }
        else
        {
            json = cacheNewsAction.getCacheNoInterent(
                    baseRequestParamters.getActionUrl() + baseRequestParamters.getParamStr());
        }
        // The full reply text is logged, whether it came from the network or from the cache.
        LogXhs.i("HttpDac", "json:"+json);
        ResultModel<T> model = GsonTools.getObject(json, ResultModel.class, clz4t);

        return model;
    }

    /**
     * 获取json字符串并从ResultModel<List<T>>中分离出List<T>
     * 
     * @param baseRequestParamters
     * @param clz4List
     * @return
     */
    public static <T> ResultModelList<T> requestDatalist(
            BaseRequestParamters baseRequestParamters, Class clz4List)
    {
        // Null parameters return null, as in requestData.
        if (baseRequestParamters == null)
            return null;
        CacheJsonAction cacheNewsAction = new CacheJsonAction();

        cacheNewsAction.setDefaultTime(0);
        WebRequest webRequest = new WebRequest();
        String json = "";
        if (NetWork.getNetworkStatus())
        {
            // Lists are always posted; there is no GET variant.
            json = webRequest.doPost(baseRequestParamters);
            if (!TextUtils.isEmpty(json))
            {
                cacheNewsAction.cacheJson(
                        baseRequestParamters.getActionUrl() + baseRequestParamters.getParamStr(),
                        json);
            }
            else
            {
                json = cacheNewsAction.getCacheNoInterent(
                        baseRequestParamters.getActionUrl() + baseRequestParamters.getParamStr());
            }

        }
        else
        {
            json = cacheNewsAction.getCacheNoInterent(
                    baseRequestParamters.getActionUrl() + baseRequestParamters.getParamStr());
        }
        // clz4List is the element type of the list inside ResultModelList.
        ResultModelList<T> modelList = GsonTools.getObject(json, ResultModelList.class, clz4List);
        return modelList;
    }

    /**
     * 获取json字符串并从ResultModel<List<T>>中分离出List<T>
     * 
     * @param actoin
     *            接口地址
     * @param param
     *            接口传递参数
     * @param clz4List
     *            Class对象
     * @return
     */
    public static <T> ResultModelList<T> requestDatalist(String actoin,
            final String param, Class clz4List)
    {
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        cacheNewsAction.setDefaultTime(0);
        WebRequest webRequest = new WebRequest();

        String json = "";
        if (NetWork.getNetworkStatus())
        {

            // Same flow as the string requestData post branch, keyed by the parameter string
            // alone.
            json = webRequest.doPost_V2(actoin, param);
            if (!TextUtils.isEmpty(json))
            {
                cacheNewsAction.cacheJson(param, json);
            }
            else
            {
                json = cacheNewsAction.getCacheNoInterent(param);
            }

        }
        else
        {
            json = cacheNewsAction.getCacheNoInterent(param);
        }
        LogXhs.i("HttpDac", "json:"+json);
        // The parsed result is returned unchecked; callers test its state.
        ResultModelList<T> modelList = GsonTools.getObject(json, ResultModelList.class,
                clz4List);
        return modelList;
    }

}
