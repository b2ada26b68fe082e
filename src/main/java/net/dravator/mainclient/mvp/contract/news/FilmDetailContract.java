/*
 * Defines a film or zone detail screen with zone film columns, the detail itself, zone statistics,
 * comments, collecting and support. Every Model call returns an RxJava Observable of BaseResponse.
 * Most View handlers take the unwrapped payload, but handleSupport receives the full
 * BaseResponse<Boolean> envelope. handleCollect takes a news id and a boolean state instead of
 * zoneCollect's response. Comments can be fetched either with a request parameter or by timestamp.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.ReportCommentComplexEntity;
import net.dravator.mainclient.mvp.model.entity.live.param.CommentListRequestParam;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.NewsIdParam;
import net.dravator.mainclient.mvp.model.entity.news.param.ZoneIdParam;
import net.dravator.mainclient.mvp.model.entity.video.FilmColumnEntity;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.ZoneStatsEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;
import net.dravator.mainclient.mvp.model.entity.video.param.ZoneFilmListParam;
import net.dravator.mainclient.mvp.model.entity.video.param.ZoneStatsParam;

public interface FilmDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void handleFilmDetail(SpecialZoneDetailEntity specialZoneDetailEntity);

        /**
         * Takes a map from String keys to NewsStaticInfoEntity values; no Model method in this
         * contract returns that map.
         */
        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> newsStaticInfoEntityMap);

        void handleZoneStats(ZoneStatsEntity zoneStatsEntity);

        /**
         * 显示评论列表
         *
         * @param reportCommentComplexEntity 评论列表实体
         */
        void showCommentList(ReportCommentComplexEntity reportCommentComplexEntity);

        /**
         * Takes an id and a plain boolean rather than the BaseResponse<Boolean> that zoneCollect
         * yields, so the caller must unwrap the result and supply the id itself.
         */
        void handleCollect(long newsId, boolean state);

        void handleSupport(BaseResponse<Boolean> baseResponse);

        /**
         * The items are FilmColumnEntity, the same type that getZoneFilmList returns.
         */
        void handleFilmColumns(List<FilmColumnEntity> columns);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<BaseResponse<List<FilmColumnEntity>>> getZoneFilmList(ZoneFilmListParam param);

        Observable<BaseResponse<SpecialZoneDetailEntity>> getFilmDetail(ShortPlayPram param);//获取短视频详情

        Observable<BaseResponse<ZoneStatsEntity>> getZoneStats(ZoneStatsParam param);//新增专题新闻统计

        Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(CommentListRequestParam requestParam);//评论列表

        /**
         * Yields a String payload, unlike the two getNewsCommentList overloads, which yield a
         * ReportCommentComplexEntity.
         */
        Observable<BaseResponse<String>> getNewsCommentListIndex(String timestamp);

        /**
         * Overloads the CommentListRequestParam version by argument type, so a call with a bare
         * null argument is ambiguous and will not compile; cast the null to String or
         * CommentListRequestParam.
         */
        Observable<BaseResponse<ReportCommentComplexEntity>> getNewsCommentList(String timestamp);

        Observable<BaseResponse<Boolean>> zoneCollect(ZoneIdParam zoneIdParam);

        Observable<BaseResponse<Boolean>> support(NewsIdParam newsIdParam);
    }
}
