/*
 * Groups a video detail view's callbacks for loaded detail data and for animation start and end.
 */
package app.callback2;

import net.dravator.mainclient.mvp.model.entity.video.VideoDetailEntity;

public interface VideoDetailContract2 {

    interface DetailViewCallback {
        void onDetailLoaded(VideoDetailEntity entity, boolean isInfo);

        void onAnimationStart();

        void onAnimationEnd();
    }

    /**
     * Takes the DetailViewCallback that an implementation will register.
     */
    interface CallbackRegistrar {
        void register(DetailViewCallback callback);
    }

}
