/*
 * Defines keyword suggestions. The model returns SearchSuggestWordEntity items, but the view takes
 * SuggestItem objects from the UI adapter package, so entities must be turned into SuggestItem
 * before they reach the view.
 */
package net.dravator.mainclient.mvp.contract.search;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.search.SearchSuggestWordEntity;
import net.dravator.mainclient.mvp.ui.search.adapter.SuggestItem;

public interface SearchSuggestContract {

    interface View extends IView {
        public void showSuggestWordList(ArrayList<SuggestItem> wordList);

    }


    interface Model extends IModel {
        /**
         * Takes only the keyword string, with no paging input.
         */
        public Observable<BaseResponse<ArrayList<SearchSuggestWordEntity>>> getSuggestWords(String keyWords);

    }

}
