/*
 * Declares a paged video list: the Model fetches one page by number as an Observable of
 * VideoListEntity, and the View renders an ArrayList of VideoItemEntity.
 */
package net.dravator.mainclient.mvp.contract.video;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.video.VideoItemEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoListEntity;

public interface VideoContract {


    interface View extends IView {

        void showVideoList(ArrayList<VideoItemEntity> videos);


    }

    interface Model extends IModel {

        /**
         * The contract fixes no starting value or range for currentPage.
         */
        Observable<BaseResponse<VideoListEntity>> getVideoList(int currentPage);

    }

}
