/*
 * Declares one Model call that queries a video column with no arguments, and one View callback
 * that receives the resulting VideoColumnEntity unwrapped from its BaseResponse.
 */
package net.dravator.mainclient.mvp.contract.main;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.VideoColumnEntity;

public interface VideoControllerContract {

    interface Model extends IModel {
        Observable<BaseResponse<VideoColumnEntity>> queryVideoColumn();
    }

    interface View extends IView {
        void handleVideoColumn(VideoColumnEntity data);
    }
}
