/*
 * Declares a video detail screen with two independent loads: a detail fetched by numeric id and a
 * recommendation feed that takes no arguments.
 */
package net.dravator.mainclient.mvp.contract.video;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.news.NewsMainEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoDetailEntity;
import net.dravator.mainclient.mvp.model.entity.video.VideoItemEntity;

public interface VideoDetailContract {

    interface View extends IView {

        void showVideoDetailOperate(VideoDetailEntity video);

        void showVideoRecOperate(ArrayList<VideoItemEntity> videos);
    }


    interface Model extends IModel {

        Observable<BaseResponse<VideoDetailEntity>> getVideoDetail(long id);

        /**
         * Returns a NewsMainEntity, while showVideoRecOperate expects an ArrayList of
         * VideoItemEntity, so the items have to be pulled out of it before rendering.
         */
        Observable<BaseResponse<NewsMainEntity>> getRecVideo();

    }
}
