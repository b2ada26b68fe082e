/*
 * Lists followed accounts and toggles following by user id; the Model holds only the toggle, while
 * the View gets list pages with a last-page flag and a message on success.
 */
package net.dravator.mainclient.mvp.contract.user;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.user.AttentionEntity;

public interface UserAttentionContract {

    interface View extends IView {
        void showAttentionList(ArrayList<AttentionEntity> response, boolean isLastPage);

        void operateSuccess(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResponse<String>> changeAttention(int userId);
    }
}
