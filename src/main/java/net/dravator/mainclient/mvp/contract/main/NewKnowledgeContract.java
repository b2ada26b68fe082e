/*
 * Declares one Model call that loads a BookIndex for a given page size, and one View callback,
 * getListSuccess, that receives that BookIndex unwrapped.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.BookIndex;

public interface NewKnowledgeContract {

    interface Model extends IModel {
        Observable<BaseResponse<BookIndex>> getKnowledgeList(int pageSize);
    }

    interface View extends IView {
        void getListSuccess(BookIndex model);
    }
}
