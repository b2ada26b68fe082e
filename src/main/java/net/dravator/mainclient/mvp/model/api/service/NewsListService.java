package net.dravator.mainclient.mvp.model.api.service;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.attention.RecommensForAttentionParam;
import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.learn.CoreNewsListParam;
import net.dravator.mainclient.mvp.model.entity.learn.FeaturedVideoNewsListParam;
import net.dravator.mainclient.mvp.model.entity.learn.WeekDayParam;
import net.dravator.mainclient.mvp.model.entity.learn.YearDayParam;
import net.dravator.mainclient.mvp.model.entity.live.param.LiveNavItemReqParamter;
import net.dravator.mainclient.mvp.model.entity.live.param.ZoneListParam;
import net.dravator.mainclient.mvp.model.entity.news.CollectionAddParam;
import net.dravator.mainclient.mvp.model.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.DayInfo;
import net.dravator.mainclient.mvp.model.entity.news.LocalChannelBean;
import net.dravator.mainclient.mvp.model.entity.news.LocalShareInfo;
import net.dravator.mainclient.mvp.model.entity.news.MonthDayInfo;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsExtend;
import net.dravator.mainclient.mvp.model.entity.news.NewsHomeListReqParameter;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.OrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.PosterAdEntity;
import net.dravator.mainclient.mvp.model.entity.news.SubChannelInfo;
import net.dravator.mainclient.mvp.model.entity.news.SubjectEntity;
import net.dravator.mainclient.mvp.model.entity.news.VoteInfo;
import net.dravator.mainclient.mvp.model.entity.news.VoteViewEntity;
import net.dravator.mainclient.mvp.model.entity.news.WeekDayInfo;
import net.dravator.mainclient.mvp.model.entity.news.param.CollectionsSupportParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnListReqParam;
import net.dravator.mainclient.mvp.model.entity.news.param.DingYueNavRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.LocalShareInformationParam;
import net.dravator.mainclient.mvp.model.entity.news.param.MediaAccountParam;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsStaticInfoParam;
import net.dravator.mainclient.mvp.model.entity.news.param.PageParam;
import net.dravator.mainclient.mvp.model.entity.news.param.PosterAdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.SubChannelParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ThemeRequestParamter;
import net.dravator.mainclient.mvp.model.entity.news.param.ThemeSubRequestParamter;
import net.dravator.mainclient.mvp.model.entity.news.param.VoteInfoParam;
import net.dravator.mainclient.mvp.model.entity.news.param.VoteUpdateParam;
import net.dravator.mainclient.mvp.model.entity.news.param.VoteUserInfoParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ZoneNewsListParam;
import net.dravator.mainclient.mvp.model.entity.video.FilmColumnEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.ZoneStatsEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.FeaturedVideosParam;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayListPram;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;
import net.dravator.mainclient.mvp.model.entity.video.param.ZoneFilmListParam;
import net.dravator.mainclient.mvp.model.entity.video.param.ZoneStatsParam;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit service，用于新闻列表模块
 */
public interface NewsListService {

    //栏目新闻列表
    @POST("1107/n/newsapi/news/getColumnNewsList")
    Observable<BaseResponse<NewsMainEntity>> getColumnNewsList(@Body NewsHomeListReqParameter newsListReqParameter);

    //新的新闻列表
    @POST("1107/n/newsapi/news/channelIndexlist")
    Observable<BaseResponse<NewsMainEntity>> getNewHomeList(@Body NewsHomeListReqParameter newsListReqParameter);

    //新的新闻列表
    @POST("1107/n/newsapi/news/indexlist")
    Observable<BaseResponse<NewsMainEntity>> getNewImportantList(@Body NewsHomeListReqParameter newsListReqParameter);

    //学习新闻列表
    @POST("1107/n/newsapi/learn/indexList")
    Observable<BaseResponse<NewsMainEntity>> getLearnList(@Body NewsHomeListReqParameter newsListReqParameter);

    //学习子频道 新闻列表
    @POST("1107/n/newsapi/learn/subChannelNewsList")
    Observable<BaseResponse<NewsMainEntity>> getLearnSubList(@Body NewsHomeListReqParameter newsListReqParameter);

    //学习子频道 新闻列表
    @POST("1107/n/newsapi/learn/subChannelNewsList")
    Observable<BaseResponse<NewsMainEntity>> getLearnSubNewsList(@Body NewsHomeListReqParameter newsListReqParameter);

    //获取一周日期列表
    @POST("1107/n/newsapi/zone/video/weekly/date")
    Observable<BaseResponse<List<WeekDayInfo>>> getWeekDayInfo(@Body WeekDayParam weekDayParam);

    //获取学习日期列表
    @POST("1107/n/newsapi/learn/coreDateList")
    Observable<BaseResponse<List<WeekDayInfo>>> getCoreDateList(@Body CoreNewsListParam coreNewsListParam);

    //获取学习新闻列表
    @POST("1107/n/newsapi/learn/coreNewsList")
    Observable<BaseResponse<List<NewsEntity>>> getCoreNewsList(@Body CoreNewsListParam coreNewsListParam);

    //本地新闻列表
    @POST("1107/n/newsapi/local/localIndex")
    Observable<BaseResponse<NewsMainEntity>> getLocalList(@Body LocalInformationParam localInformationParam);

    //获取本地频道的订阅
    @POST("1107/c/youthapi/user/column/local/sub")
    Observable<BaseResponse<List<LocalChannelBean>>> getMySubscribe();

    //获取子频道
    @POST("1107/c/youthapi/column/sub")
    Observable<BaseResponse<List<SubChannelInfo>>> getSubChannel(@Body SubChannelParam subChannelParam);

    //本地分享信息
    @POST("1107/c/youthapi/column/local")
    Observable<BaseResponse<LocalShareInfo>> getShareInfo(@Body LocalShareInformationParam localShareInformationParam);

    //行业新闻列表
    @POST("1107/n/newsapi/industry/indexList")
    Observable<BaseResponse<NewsMainEntity>> getIndustryList(@Body NewsHomeListReqParameter newsListReqParameter);

    //主栏目新闻列表
    @POST("1107/n/newsapi/mainColumn/indexList")
    Observable<BaseResponse<NewsMainEntity>> getMainColumnList(@Body NewsHomeListReqParameter newsListReqParameter);

    //全部推荐列表
    @POST("1107/n/newsapi/recommend/recommendlist")
    Observable<BaseResponse<NewsMainEntity>> getRecommendList(@Body NewsHomeListReqParameter newsListReqParameter);

    //专题新闻列表
    @POST("1107/n/newsapi/theme/index")
    Observable<BaseResponse<SubjectEntity>> getSubjectNews(@Body ThemeRequestParamter themeRequestParamter);

    //快速专题新闻列表
    @POST("1107/n/newsapi/theme/fastThemes")
    Observable<BaseResponse<SubjectEntity>> getSubjectFastNews(@Body ThemeRequestParamter themeRequestParamter);

    //专题新闻子列表
    @POST("1107/n/newsapi/theme/newsList")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getSubjectSubNews(@Body ThemeSubRequestParamter themeSubRequestParamter);

    /**
     * 新闻扩展信息
     */
    @POST("1107/n/newsapi/news/extend")
    Observable<BaseResponse<NewsExtend>> getNewsExtend(@Body PosterAdParam posterAdParam);

    /**
     * 专区新闻列表
     */
    @POST("1107/n/newsapi/zone/list")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getZoneList(@Body ZoneListParam zoneListParam);


    /**
     * 专区 频道新闻列表
     */
    @POST("1107/n/newsapi/zone/tab/new/list")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getZoneNewsList(@Body ZoneNewsListParam zoneNewsListParam);

    /**
     * 专区影单
     */
    @POST("1107/n/newsapi/zone/film/list")
    Observable<BaseResponse<List<FilmColumnEntity>>> getZoneFilmList(@Body ZoneFilmListParam zoneFilmListParam);
    /**
     * 专区内容页统计数据
     */
    @POST("1107/u/dataapi/zone/stats")
    Observable<BaseResponse<ZoneStatsEntity>> getZoneStats(@Body ZoneStatsParam zoneStatsParam);

    /**
     * 根据ID获取统计信息
     */
    @POST("1107/u/dataapi/cmsNewsRate/listStatisticsByIds")
    Observable<BaseResponse<Map<String, NewsStaticInfoEntity>>> getNewsStaticInfo(@Body NewsStaticInfoParam newsStaticInfoParam);

    /**
     * 获取评论数
     */
    @POST("1107/u/dataapi/comment/count")
    Observable<BaseResponse<Map<String, Long>>> getCommentSupport(@Body NewsStaticInfoParam newsStaticInfoParam);

    //获取newsList的index.json
    @GET
    Observable<BaseResponse<List<String>>> getNewsListIndex(@Url String url);

    //获取首页栏目Json
    @GET
    Observable<BaseResponse<NewsMainEntity>> getNewsListJson(@Url String url);

    //获取第一个子频道的param
    @GET
    Observable<BaseResponse<String>> getNewsListChildChannelIndex(@Url String url);

    /**
     * 获取top的加载JSON
     */
    @GET
    Observable<BaseResponse<NewsTopEntity>> getTopNewsList(@Url String url);


    /**
     * 获取top的加载JSON路径
     */
    @GET
    Observable<BaseResponse<String>> getTopNewsIndex(@Url String url);

    /**
     * 获取顶部滚动新闻列表
     */
    @POST("1107/n/newsapi/news/topScrollNewsList")
    Observable<BaseResponse<NewsTopEntity>> getTopNewsList();


    /**
     * 获取news分为index的加载JSON路径
     */
    @GET
    Observable<BaseResponse<List<String>>> getSubjectNewsIndex(@Url String url);

    /**
     * 获取news的加载JSON路径
     */
    @GET
    Observable<BaseResponse<Object>> getSubjectIndex(@Url String url);

    /**
     * 获取news的加载JSON
     */
    @GET
    Observable<BaseResponse<SubjectEntity>> getSubjectJson(@Url String url);

    //获取news的加载JSON
    @GET
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getSubjectSubNewsJson(@Url String url);


    /**
     * 获取专区的加载JSON路径
     */
    @GET
    Observable<BaseResponse<List<String>>> getJsonPathByUrl(@Url String url);

    /**
     * 获取专区的加载JSON
     */
    @GET
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getZoneListByJsonPath(@Url String url);


    /**
     * 视频
     **/

    /**
     * 特色视频推荐列表
     */
    @POST("1107/n/newsapi/zone/video/recommend/list")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getRecommendFeaturedVideosNews(@Body FeaturedVideosParam featuredVideosParam);

    // 特色视频 获取年份
    @GET
    Observable<BaseResponse<List<Integer>>> getYearList(@Url String url);

    // 特色视频 按年份与月份获取对应的每天日期
    @GET
    Observable<BaseResponse<List<MonthDayInfo>>> getYearData(@Url String url);

    // 特色视频 获取日期列表
    @POST("1107/n/newsapi/zone/video/date")
    Observable<BaseResponse<List<DayInfo>>> getFeaturedVideoYearData(@Body YearDayParam yearDayParam);

    // 特色视频新闻列表
    @POST("1107/n/newsapi/zone/video/list")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getFeaturedVideoNewsList(@Body FeaturedVideoNewsListParam featuredVideoNewsListParam);

    /**
     * 已订阅列表
     */
    @POST("1107/c/youthapi/user/column/userlattice")
    Observable<BaseResponse<List<OrderEntity>>> getDingYueOrderedList(@Body DingYueNavRequestParam dingYueNavRequestParam);


    /**
     * 已订阅专栏列表
     */
    @POST("1107/c/youthapi/user/column/subcolumns")
    Observable<BaseResponse<List<OrderEntity>>> getSpecialOrderedList(@Body MediaAccountParam mediaAccountParam);

    /**
     * 频道新闻列表
     */
    @POST("1107/c/youthapi/column/columnnewslist")
    Observable<BaseResponse<ColumnNewsListEntity>> getColumNewsList(@Body ColumnListReqParam columnListReqParam);


    /**
     * 征集 评论点赞
     */
    @POST("1107/a/activityapi/solicitation/comment/support")
    Observable<BaseResponse> collectionsAddSupport(@Body CollectionsSupportParam collectionsSupportParam);

    /**
     * 提交征集
     */
    @POST("1107/a/activityapi/solicitation/submit")
    Observable<BaseResponse> submitZhengJi(@Body CollectionAddParam collectionAddParam);

    /**
     * 短剧专区-详情
     */
    @POST("1107/n/newsapi/zone/info")
    Observable<BaseResponse<SpecialZoneDetailEntity>> getShortPlayDetail(@Body ShortPlayPram shortPlayPram);


    /**
     * 短剧专区-列表
     */
    @POST("1107/n/newsapi/zone/playlet/list")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getShortPlayList(@Body ShortPlayListPram shortPlayListPram);

    /**
     * 短剧专区-列表 JSON
     */
    @GET
    Observable<BaseResponse<List<NewsEntity>>> getShortPlayListByJson(@Url String url);

    /**
     * 专区-合集频道 列表
     */
    @POST("1107/n/newsapi/zone/collection/list")
    Observable<BaseResponse<BaseListResponse<NewsEntity>>> getSpecialAreaCollectionNewsList(@Body PageParam pageParam);

    /**
     * 查询投票详情
     */
    @POST("1107/a/activityapi/vote/info")
    Observable<BaseResponse<VoteViewEntity>> voteInfo(@Body VoteInfoParam voteInfoParam);

    /**
     * 查询投票用户详情
     */
    @POST("1107/a/activityapi/vote/user/info")
    Observable<BaseResponse<VoteInfo>> voteUserInfo(@Body VoteUserInfoParam voteUserInfoParam);

    /**
     * 更新投票
     */
    @POST("1107/a/activityapi/vote/update")
    Observable<BaseResponse> voteUpdate(@Body VoteUpdateParam voteUpdateParam);

    /**
     * 首页直播列表
     */
    @POST("1107/c/liveapi/live/scenelist")
    Observable<BaseResponse<List<NewsEntity>>> getHomeLiveList(@Body LiveNavItemReqParamter liveNavItemReqParamter);


    /**
     * 海报详情接口
     */
    @POST("1107/n/newsapi/ad/poster")
    Observable<BaseResponse<PosterAdEntity>> getPosterAd(@Body PosterAdParam posterAdParam);

    /**
     * 推荐资源接口
     */
    @POST("1107/n/newsapi/recommend/recommend")
    Observable<BaseResponse<List<NewsEntity>>> getRecommendNewsList(@Body RecommensForAttentionParam recommensForAttentionParam);


}
