/*
 * Declares Model calls for a paged book list by type id and page number and for a book list by
 * group and mobile. Its View has a callback for each list, plus receivePageNextTime, which takes a
 * single string.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;

public interface NewKnowledgeTypeListContract {

    interface Model extends IModel {
        Observable<BaseResponse<BaseListResponse<Book>>> getBookTypeList(long id, int pno);

        Observable<BaseResponse<List<Book>>> getMyBookList(String group, String mobile);
    }

    interface View extends IView {
        void getBookListSuccess(List<Book> model);

        void getMyBookListSuccess(List<Book> model);

        void receivePageNextTime(String next);
    }
}
