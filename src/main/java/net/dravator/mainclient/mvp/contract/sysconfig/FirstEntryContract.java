/*
 * Defines the first-entry loading step. Both channels and top news can be fetched either by
 * timestamp or from a named JSON file, and the top-news index is fetched by timestamp. Subscribed
 * channels are fetched with a SubscribeAccountParam. Only that last call has view callbacks:
 * success with the entity list, or a failure signal.
 */
package net.dravator.mainclient.mvp.contract.sysconfig;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NavChildEntity;
import net.dravator.mainclient.mvp.model.entity.news.NewsTopEntity;
import net.dravator.mainclient.mvp.model.entity.news.RecommendOrderEntity;
import net.dravator.mainclient.mvp.model.entity.news.param.SubscribeAccountParam;

public interface FirstEntryContract {


    interface Model extends IModel {

        Observable<BaseResponse<List<NavChildEntity>>> getAllChannels(String timestamp);

        /**
         * The JSON-file variant emits a String payload, while getAllChannels emits a List of
         * NavChildEntity, so the String must be parsed by the caller.
         */
        Observable<BaseResponse<String>> getAllChannelsJson(String fileName);

        Observable<BaseResponse<NewsTopEntity>> getTopNews();

        /**
         * Emits the same NewsTopEntity type as getTopNews, but reads from the named file instead
         * of taking a timestamp.
         */
        Observable<BaseResponse<NewsTopEntity>> getTopNewsJson(String fileName);

        /**
         * Emits only a String, not a NewsTopEntity.
         */
        Observable<BaseResponse<String>> getTopNewsIndex(String timestamp);

        Observable<BaseResponse<List<RecommendOrderEntity>>> getChannelList(SubscribeAccountParam param);

    }


    interface View extends IView {

        /**
         * Takes an ArrayList while the model emits a List, so the caller must supply an ArrayList
         * when passing the data on.
         */
        void getChannelListSuccess(ArrayList<RecommendOrderEntity> list);

        /**
         * Has no parameters, so the view gets no error detail.
         */
        void getChannelListFailed();

    }

}
