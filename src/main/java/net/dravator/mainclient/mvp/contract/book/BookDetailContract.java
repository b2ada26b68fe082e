/*
 * Pairs a view that receives a book detail and an exchange outcome with a model that returns both
 * as RxJava Observables of BaseResponse, each keyed by a long aid.
 */
package net.dravator.mainclient.mvp.contract.book;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookDetail;

public interface BookDetailContract {

    interface View extends IView {
        void handleBookDetail(BookDetail bookDetail, boolean isInit);

        /**
         * Takes a flag plus a text message rather than a BaseResponse, so the Boolean response
         * from integralExchange is unwrapped before this call.
         */
        void handleBookExchange(boolean isSuccess, String message);
    }

    /**
     * Model 层定义接口,外部只需关心model返回的数据,className无需关心
     */
    interface Model extends IModel {
        Observable<BaseResponse<BookDetail>> getBookDetail(long aid);

        Observable<BaseResponse<Boolean>> integralExchange(long aid);
    }
}
