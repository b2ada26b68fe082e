package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.search.SearchAccountDataEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotPageEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchResultEntity;
import net.dravator.mainclient.mvp.model.entity.search.SearchSuggestWordEntity;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchAccountParam;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchHotWordParam;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchListParam;
import net.dravator.mainclient.mvp.model.entity.search.param.SearchSuggestWordParam;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service，用于搜索模块
 */
public interface SearchService {

    /**
     * 搜索列表
     */
    @POST("1107/c/searchapi/search/list")
    Observable<BaseResponse<SearchResultEntity>> newGetSearchList(@Body SearchListParam searchListParam);

    /**
     * 资讯搜索推荐词
     */
    @POST("1107/c/searchapi/search/suggest-words")
    Observable<BaseResponse<ArrayList<SearchSuggestWordEntity>>> getSuggestWords(@Body SearchSuggestWordParam searchSuggestWordParam);

    /**
     * 获取热搜列表
     */
    @POST("1107/c/kitapi/chinaso/hot")
    Observable<BaseResponse<List<SearchHotPageEntity>>> getSearchHotList(@Body HashMap<String, Integer> searchSuggestWordParam);

    /**
     * 获取热词
     */
    @POST("1107/c/searchapi/search/hot-words")
    Observable<BaseResponse<ArrayList<SearchHotEntity>>> getHotwords(@Body SearchHotWordParam searchHotWordParam);

    //订阅号搜索列表
    @POST("1107/c/youthapi/column/searchSubColumn")
    Observable<BaseResponse<SearchAccountDataEntity>> getAccountList(@Body SearchAccountParam searchAccountParam);
}
