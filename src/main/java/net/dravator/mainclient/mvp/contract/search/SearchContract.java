/*
 * Pairs a hot-word model call with a view callback. The model emits a BaseResponse wrapping an
 * ArrayList of SearchHotEntity, and the view takes that same list type unwrapped.
 */
package net.dravator.mainclient.mvp.contract.search;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.search.SearchHotEntity;

public interface SearchContract {

    interface View extends IView {
        public void showHotWords(ArrayList<SearchHotEntity> wordsList);

    }


    interface Model extends IModel {
        /**
         * Takes no arguments, so it has no paging or keyword input.
         */
        public Observable<BaseResponse<ArrayList<SearchHotEntity>>> getHotwords();

    }

}
