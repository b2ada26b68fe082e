/*
 * Declares a Model that loads a flash news column page as ColumnNewsListEntity. Its View can
 * receive that entity with its page number, a list of FlashNewsItem, per-news static info or a
 * no-data message.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import flashnews.FlashNewsItem;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnNewsListEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsStaticInfoEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.ColumnListReqParam;

public interface FlashNewsListContract {

    interface Model extends IModel {
        Observable<BaseResponse<ColumnNewsListEntity>> getFlashNewsList(ColumnListReqParam param);
    }

    interface View extends IView {
        void handleNewsStaticInfo(Map<String, NewsStaticInfoEntity> map);
        void showNoData(String msg);
        void handleFlashNewsList(List<FlashNewsItem> list);
        /**
         * Unlike the Model result, this takes the entity unwrapped from BaseResponse, together
         * with the page number it belongs to.
         */
        void handleColumnNewsListEntity(ColumnNewsListEntity data, int pageNo);
    }

}
