/*
 * Builds requests for the static popularity info of news items by collecting their doc ids into a
 * set and sending one NewsListService call on the io scheduler. Null, failed or empty inputs never
 * reach the network; they yield an Observable of a bare BaseResponse instead.
 */
package net.dravator.mainclient.app.utils;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dravator.mainclient.app.MainApplication;
import net.dravator.mainclient.mvp.model.api.service.NewsListService;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsStaticInfoParam;

public class NewsStaticInfoUtil {

    /**
     * 获取指定新闻的静态热度信息
     */
    public static Observable<BaseResponse<Map<String, NewsStaticInfoEntity>>> getNewsStaticInfo2(String docId) {

        // An empty id skips the request and emits a bare BaseResponse, so callers always get a
        // single emission.
        if (StringUtils.isEmpty(docId)) {
            return Observable.just(new BaseResponse());
        }

        Set<String> docIds = new HashSet<>();
        docIds.add(docId);

        NewsStaticInfoParam param = new NewsStaticInfoParam();
        param.setDocIds(docIds);

        return MainApplication.getInstance()
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsListService.class)
                .getNewsStaticInfo(param)
                .subscribeOn(Schedulers.io());

    }

    /**
     * 获取新闻列表的静态信息
     */
    public static Observable<BaseResponse<Map<String, NewsStaticInfoEntity>>> getNewsStaticInfoForList(List<NewsEntity> data) {
        if (data == null || data.isEmpty()) {
            return Observable.just(new BaseResponse());
        }
        // 用集合去重，保证docId不重复
        Set<String> docIdSet = new HashSet<>();
        // Ids of nested theme news are collected as well; for example, entries A and B, where B's
        // theme list holds A and C, produce the set {A, B, C}, so one request covers both levels.
        for (NewsEntity entity : data) {
            docIdSet.add(entity.getId());
            List themeNewsList = entity.getThemeNewsList();
            if (themeNewsList != null && !themeNewsList.isEmpty()) {
                // The theme list is declared as a raw List, so it is cast to List<NewsEntity> in
                // order to read the ids.
                for (NewsEntity themeNew : (List<NewsEntity>) themeNewsList) {
                    docIdSet.add(themeNew.getId());
                }
            }
        }
        NewsStaticInfoParam param = new NewsStaticInfoParam();
        param.setDocIds(docIdSet);

        return MainApplication.getInstance()
                .getAppComponent()
                .repositoryManager()
                .obtainRetrofitService(NewsListService.class)
                .getNewsStaticInfo(param)
                .subscribeOn(Schedulers.io());

    }

    /**
     * Unwraps a news-list response and delegates to getNewsStaticInfoForList. A null response, a
     * failure, or a null NewsMainEntity each short-circuit to a bare BaseResponse, and a null
     * inner list is handled the same way by the delegate.
     */
    public static Observable<BaseResponse<Map<String, NewsStaticInfoEntity>>> getNewsStaticInfoFromResponse(BaseResponse<NewsMainEntity> response) {
        if (response == null) {
            return Observable.just(new BaseResponse());
        }
        if (!response.isSuccess()) {
            return Observable.just(new BaseResponse());
        }
        NewsMainEntity mainEntity = response.getData();
        if (mainEntity == null) {
            return Observable.just(new BaseResponse());
        }
        List<NewsEntity> data = mainEntity.getData();
        return getNewsStaticInfoForList(data);
    }
}
