/*
 * Declares the calls and callbacks for a user's received and sent satellite postcards. The Model
 * pages both lists by integer index as BaseListResponse, removes sent cards from a
 * PostCardRemoveList, marks one card read by id, and fetches an integer count, all as RxJava
 * Observables wrapped in BaseResponse. The View takes the lists unwrapped and the other results as
 * whole responses.
 */
package net.dravator.mainclient.mvp.contract.satellitePostcard;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardReceiveEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardRemoveList;

public interface SatellitePostcardMyReceiveContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleReceiveList(List<PostCardReceiveEntity> postCardReceiveEntities);

        void handleSendlist(List<PostCardReceiveEntity> postCardReceiveEntities);

        void handleRemoveSendPostCard(BaseResponse<Integer> baseResponse);

        /**
         * Besides the response, this handler receives a PostCardReceiveEntity; it is the only
         * handler here given an entity next to its BaseResponse.
         */
        void handRead(BaseResponse baseResponse, PostCardReceiveEntity postCardReceiveEntity);

        void handGetCount(BaseResponse<Integer> baseResponse);
    }


    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<PostCardReceiveEntity>>> receiveList(int index);

        Observable<BaseResponse<BaseListResponse<PostCardReceiveEntity>>> sendlist(int index);

        Observable<BaseResponse<Integer>> removeSendPostCard(PostCardRemoveList postCardRemoveList);

        Observable<BaseResponse> read(int postcardid);

        Observable<BaseResponse<Integer>> getCount();

    }
}
