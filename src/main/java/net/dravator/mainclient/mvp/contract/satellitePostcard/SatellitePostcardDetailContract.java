/*
 * Declares the calls and callbacks for a satellite postcard detail screen. The Model fetches a
 * detail by integer id, generates a card from a PostCardGenerateParam, inserts one from a
 * PostcardSendParam, and marks read by an integer, each as an RxJava Observable wrapped in
 * BaseResponse. Each View handler takes the whole response for one of these calls.
 */
package net.dravator.mainclient.mvp.contract.satellitePostcard;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardDetailEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.PostCardGenerateEntity;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostCardGenerateParam;
import net.dravator.mainclient.mvp.model.entity.satellitePostcard.param.PostcardSendParam;

public interface SatellitePostcardDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void handleDetail(BaseResponse<PostCardDetailEntity> o);

        void handleGenerate(BaseResponse<PostCardGenerateEntity> o);

        void handleInsert(BaseResponse baseResponse);

        void handRead(BaseResponse baseResponse);
    }


    interface Model extends IModel {
        Observable<BaseResponse<PostCardDetailEntity>> getDetail(int omcpostcardid);

        Observable<BaseResponse<PostCardGenerateEntity>> generate(PostCardGenerateParam postCardGenerateParam);

        /**
         * Both insert and read return a raw BaseResponse, so their payloads are untyped.
         */
        Observable<BaseResponse> insert(PostcardSendParam postcardSendParam);

        Observable<BaseResponse> read(int read);
    }
}
