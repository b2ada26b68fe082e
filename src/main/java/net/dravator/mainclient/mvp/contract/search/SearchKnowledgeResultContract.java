/*
 * Defines a book search. The model takes a name with paging values and emits the books inside two
 * wrappers, and the view receives only the List of Book.
 */
package net.dravator.mainclient.mvp.contract.search;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseListResponse;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.Book;

public interface SearchKnowledgeResultContract {

    interface View extends IView {

        /**
         * Receives the books found.
         */
        void handleSearchList(List<Book> books);

    }


    interface Model extends IModel {

        /**
         * Takes both a page number and a page size. The result is double-wrapped, a
         * BaseListResponse inside a BaseResponse, so both layers must be unwrapped before
         * handleSearchList can take the plain list.
         */
        Observable<BaseResponse<BaseListResponse<Book>>> bookSearch(String name, int page, int pageSize);


    }

}
