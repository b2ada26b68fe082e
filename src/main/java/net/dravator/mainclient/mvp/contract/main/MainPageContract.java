/*
 * Declares the Model calls for a main page with channels, hot search words, top news, column
 * ordering and read status, plus View callbacks for channels, top news and rolling hot words.
 * Channels and top news can each be loaded either as typed entities or as raw JSON strings. The
 * View's channel callback takes a NavIndexEntity that no Model method returns directly.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.ColumnOrderReqParamter;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NavIndexEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.SaveColumnIdsReqParamter;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;

public interface MainPageContract {

    interface Model extends IModel {
        Observable<BaseResponse<List<NavChildEntity>>> getAllChannels(String json);

        Observable<BaseResponse<ArrayList<SearchHotEntity>>> getHotWords();

        Observable<BaseResponse<String>> saveColumnsIds(SaveColumnIdsReqParamter parameter);

        /**
         * Reports the read state of one news item using its news id, its topic id and a read
         * count.
         */
        Observable<BaseResponse<String>> readNewsStatus(String newsId, String topicId, int readCount);

        Observable<BaseResponse<NavChildEntity>> orderColumns(ColumnOrderReqParamter paramter);

        Observable<BaseResponse<NewsTopEntity>> getTopNews();

        Observable<BaseResponse<String>> getAllChannelsJson(String json);

        Observable<BaseResponse<String>> getTopNewsIndex(String json);

        Observable<BaseResponse<NewsTopEntity>> getTopNewsJson(String json);

        /**
         * Takes a URL and yields the news detail as a plain string.
         */
        Observable<BaseResponse<String>> getNewsDetail(String url);
    }

    interface View extends IView {
        void handleChannelsUrlError();

        void handleGetIndexChannels(NavIndexEntity data);

        void handleTopNews(NewsTopEntity entity);

        void handleRollHotWord(ArrayList<SearchHotEntity> data);
    }

}
