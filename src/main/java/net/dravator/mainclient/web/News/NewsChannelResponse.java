/*
 * Fetches home-page channel, navigation, subscription and column data from server endpoints and
 * parses the JSON replies into entity wrappers through GsonTools. Most String-parameter methods
 * follow one path. When NetWork.getNetworkStatus() is true, they read CacheJsonAction.getCacheJson
 * keyed by the parameter string, post through the inherited webRequest only if that is empty, and
 * store a non-empty reply under the same key; otherwise they read getCacheNoInterent. The
 * navigation read posts first and falls back to the cache, while the cancel, save and order calls
 * post without touching the cache. The BaseRequestParamters methods hand everything to HttpDac,
 * and most other methods turn a failed parse or a false isSuccState into null.
 */
package net.dravator.mainclient.web.News;

import android.text.TextUtils;

import java.util.List;

import net.dravator.mainclient.action.sysconfig.CacheJsonAction;
import net.dravator.mainclient.entity.base.BaseElementEntity;
import net.dravator.mainclient.entity.base.BaseListEntity;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.entity.news.LatticeChildEntity;
import net.dravator.mainclient.entity.news.MainJiaoDianChildListEntity;
import net.dravator.mainclient.entity.news.NavChildEntity;
import net.dravator.mainclient.entity.news.NavIndexEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.network.NetWork;
import net.dravator.mainclient.web.GsonTools;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 首页频道列表
 */
public class NewsChannelResponse extends WebBaseResponse {

    /**
     * 客户端定制 主页-订阅
     *
     * @return
     */
    public List<MainJiaoDianChildListEntity> getDingZhiList(String paramter) {
        // A new CacheJsonAction is made on every call. The parameter string serves as both the
        // cache key and the request body.
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        String result = null;
        if (NetWork.getNetworkStatus()) {
            result = cacheNewsAction.getCacheJson(paramter);
            // The attention endpoint is posted to only when network status is true and the cache
            // has nothing. An empty reply is not stored, so the next call posts again.
            if (TextUtils.isEmpty(result)) {
                result = webRequest.doPost_V2("attention", paramter);
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(paramter, result);
                }
            }
        } else {
            // When status is false, no request is made and only the offline cache is read.
            result = cacheNewsAction.getCacheNoInterent(paramter);
        }
        // The reply is parsed into the list wrapper, with the element type passed separately. The
        // inner list is returned rather than the wrapper, so a failed parse and a non-success
        // reply both reach the caller as null.
        @SuppressWarnings("unchecked") BaseListEntity<MainJiaoDianChildListEntity> ble = GsonTools
                .getObject(result, BaseListEntity.class, MainJiaoDianChildListEntity.class);
        if (ble != null && ble.isSuccState()) {
            return ble.getData();
        }
        return null;

    }

    /**
     * 新的频道导航栏接口 1.总导航 2.订阅栏目 3.已订阅栏目
     *
     * @param params
     * @return
     */

    public ResultModel<NavIndexEntity> getNavEntity(BaseRequestParamters params) {
        // This overload takes structured parameters and has no cache step; HttpDac does both the
        // request and the parsing.
        return HttpDac.requestData(params, NavIndexEntity.class);

    }

    /**
     * 主页导航
     *
     * @param paramter
     * @return
     */
    public NavIndexEntity getNavEntity(String paramter) {
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        String result = null;
        if (NetWork.getNetworkStatus()) {
            // Unlike the other cached reads, this posts first on every call when status is true,
            // so a non-empty reply always overwrites the cached copy. The cache is read only when
            // the reply is empty or the status is false.
            result = webRequest.doPost_V2("nav", paramter);
            if (!TextUtils.isEmpty(result)) {
                cacheNewsAction.cacheJson(paramter, result);
            } else {
                result = cacheNewsAction.getCacheNoInterent(paramter);
            }

        } else {
            result = cacheNewsAction.getCacheNoInterent(paramter);
        }

        // The parsed navigation entity is returned to the caller.
        return GsonTools.getObject(result, NavIndexEntity.class);
    }

    /**
     * 检查导航栏是否需要跟新
     *
     * @param paramter
     * @return
     */

    @SuppressWarnings("unchecked")
    public BaseElementEntity<String> getNavVersion(String paramter) {
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        String result = null;
        if (NetWork.getNetworkStatus()) {
            result = cacheNewsAction.getCacheJson(paramter);
            if (TextUtils.isEmpty(result)) {
                // Same cache-first order as getDingZhiList, against the version-check endpoint. A
                // cached reply is parsed and returned without asking the server again.
                result = webRequest.doPost_V2("checkocsversion", paramter);
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(paramter, result);
                }
            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(paramter);
        }
        BaseElementEntity<String> mainJiaoDianEntity = GsonTools
                .getObject(result, BaseElementEntity.class, String.class);
        if (mainJiaoDianEntity != null && mainJiaoDianEntity.isSuccState()) {
            return mainJiaoDianEntity;
        }
        return null;

    }

    /**
     * 子栏目取消订阅
     *
     * @param paramter
     * @return
     */
    @SuppressWarnings("unchecked")
    public BaseElementEntity<String> submitDeleteChannel(String paramter) {
        // Starts as the empty string, not null, so with status false the empty string is what gets
        // parsed. Nothing is cached for this call.
        String result = "";
        if (NetWork.getNetworkStatus()) {

            result = webRequest.doPost_V2("user/cancelcolumn", paramter);
        }
        BaseElementEntity<String> bee = GsonTools.getObject(result, BaseElementEntity.class, String.class);
        // The wrapper is returned only when parsing produced an object whose isSuccState is true;
        // otherwise null.
        if (bee != null && bee.isSuccState()) {
            return bee;
        }
        return null;

    }

    /**
     * 频道排序，保存自定义栏目
     *
     * @param paramter
     * @return
     */
    @SuppressWarnings("unchecked")
    public BaseElementEntity<String> saveColumns(String paramter) {
        String result = "";
        if (NetWork.getNetworkStatus()) {
            // Posts the column order without caching. With status false, no request is made.
            result = webRequest.doPost_V2("user/savecolumns", paramter);
        }
        BaseElementEntity<String> mainJiaoDianEntity = GsonTools
                .getObject(result, BaseElementEntity.class, String.class);
        if (mainJiaoDianEntity != null && mainJiaoDianEntity.isSuccState()) {
            return mainJiaoDianEntity;
        }
        return null;

    }

    /**
     * 栏目排序（单独树）
     *
     * @param params
     * @return
     */

    public BaseElementEntity<NavChildEntity> orderNavColumn(String params) {
        // Stays null when status is false. Unlike the other parsing methods, the wrapper is
        // returned without an isSuccState check, so callers must check success themselves.
        BaseElementEntity<NavChildEntity> effect = null;
        if (NetWork.getNetworkStatus()) {
            String navColumn = webRequest.doPost_V2("orderlistcate", params);
            effect = GsonTools.getObject(navColumn, BaseElementEntity.class, NavChildEntity.class);

        }
        return effect;
    }

    /**
     * 栏目排序（多个树）
     *
     * @param params
     * @return
     */

    public ResultModel<NavChildEntity> orderColumns(BaseRequestParamters params) {
        // Multi-tree ordering passes the structured parameters to HttpDac and returns its
        // ResultModel as is.
        return HttpDac.requestData(params, NavChildEntity.class);
    }

    /**
     * 订阅列表
     *
     * @param paramter
     * @return
     */
    @SuppressWarnings("unchecked")
    public ResultModelList<OrderEntity> getDingYueList(String paramter) {
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        String result = null;
        if (NetWork.getNetworkStatus()) {
            result = cacheNewsAction.getCacheJson(paramter);
            if (TextUtils.isEmpty(result)) {
                // The request body is empty here, and the parameter string only keys the cache.
                // Two different parameters therefore send the same request but are cached under
                // separate keys.
                result = webRequest.doPost_V2("user/userlattice", "");
                // Runs after the request whether or not it returned data, and before cacheJson on
                // the same instance.
                cacheNewsAction.setDefaultTime(0);
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(paramter, result);
                }
            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(paramter);
        }
        ResultModelList<OrderEntity> ble = GsonTools
                .getObject(result, ResultModelList.class, OrderEntity.class);
        // A failed parse and a non-success reply both collapse to null.
        if (ble == null || !ble.isSuccState()) {
            ble = null;
        }

        return ble;
    }

    /**
     * 子栏目数据
     *
     * @param paramter
     * @return
     */
    @SuppressWarnings("unchecked")
    public ResultModel<ColumnNewsListEntity> getColumnNewsList(String paramter) {
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        String result = null;
        if (NetWork.getNetworkStatus()) {
            result = cacheNewsAction.getCacheJson(paramter);
            if (TextUtils.isEmpty(result)) {
                result = webRequest.doPost_V2("core/columnnewslist", paramter);
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(paramter, result);
                }
            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(paramter);
        }
        ResultModel<ColumnNewsListEntity> entitys = GsonTools
                .getObject(result, ResultModel.class, ColumnNewsListEntity.class);
        if (entitys == null || !entitys.isSuccState()) {
            entitys = null;
        }
        return entitys;
    }

    /**
     * 可配置的分块接口
     *
     * @param paramter
     * @return
     */
    public ResultModelList<LatticeChildEntity> getLatticelistEntity(String paramter) {
        CacheJsonAction cacheNewsAction = new CacheJsonAction();
        String result = null;
        if (NetWork.getNetworkStatus()) {
            result = cacheNewsAction.getCacheJson(paramter);
            if (TextUtils.isEmpty(result)) {
                // As with the subscription list, an empty body is posted, and paramter only keys
                // the cache.
                result = webRequest.doPost_V2("core/latticelist", "");
                if (!TextUtils.isEmpty(result)) {
                    cacheNewsAction.cacheJson(paramter, result);
                }
            }
        } else {
            result = cacheNewsAction.getCacheNoInterent(paramter);
        }
        ResultModelList<LatticeChildEntity> ble = GsonTools
                .getObject(result, ResultModelList.class, LatticeChildEntity.class);
        if (ble == null || !ble.isSuccState()) {
            ble = null;
        }
        return ble;
    }
}
