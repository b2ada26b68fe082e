/*
 * Defines a paged hot-search list. The model emits a BaseResponse wrapping a List of
 * SearchHotPageEntity, and the view receives the plain list.
 */
package net.dravator.mainclient.mvp.contract.search;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotPageEntity;

public interface SearchHotContract {

    interface View extends IView {

        void showSearchHotList(List<SearchHotPageEntity> list);
    }


    interface Model extends IModel {
        
        /**
         * Paging is driven only by the isMore flag; no page number or page size is passed in.
         */
        public Observable<BaseResponse<List<SearchHotPageEntity>>> getSearchHotList(boolean isMore);
    }

}
