/*
 * Defines a special-zone hot list screen. The Model fetches a paged news list by PageParam and the
 * zone detail by ShortPlayPram, each wrapped in an RxJava Observable of BaseResponse. The View
 * receives the detail entity and a plain list with an isEmpty flag. All members match
 * SpecialAreaCollectionContract in signature.
 */
package net.dravator.mainclient.mvp.contract.news;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.PageParam;
import net.dravator.mainclient.mvp.model.entity.video.SpecialZoneDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.param.ShortPlayPram;

public interface SpecialAreaHotContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleShortPlayDetail(SpecialZoneDetailEntity specialZoneDetailEntity);

        /**
         * Takes a plain List, while getNewsList returns a BaseListResponse page; isEmpty marks a
         * page with no records.
         */
        void handleNewsList(List<NewsEntity> newsEntities, boolean isEmpty);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<NewsEntity>>> getNewsList(PageParam newsListParam);

        /**
         * Takes the same ShortPlayPram and yields the same SpecialZoneDetailEntity as
         * ShortPlayContract.getShortPlayDetail, the entity handleShortPlayDetail takes.
         */
        Observable<BaseResponse<SpecialZoneDetailEntity>> getShortPlayDetail(ShortPlayPram shortPlayPram);
    }
}
