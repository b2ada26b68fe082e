/*
 * Binds the topic-detail screen's View and Model under PageScope. The View comes from the
 * constructor argument, and the Model is the injected HandPhotoTopicDetailModel returned as its
 * contract interface.
 */
package net.dravator.mainclient.di.module.handphoto;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicDetailContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicDetailModel;
import scope.PageScope;

@dagger.Module
public class HandPhotoTopicDetailModule {

    /**
     * Assigned once in the constructor; passing null makes the View factory's null check throw.
     */
    private HandPhotoTopicDetailContract.View view;

    /**
     * 构建HandPhotoTopicDetailModule时,将View的实现类传进来
     */
    public HandPhotoTopicDetailModule(HandPhotoTopicDetailContract.View view) {
        this.view = view;
    }

    @PageScope
    @dagger.Provides
    HandPhotoTopicDetailContract.View provideView() {
        return this.view;
    }

    @PageScope
    @dagger.Provides
    HandPhotoTopicDetailContract.Model provideModel(HandPhotoTopicDetailModel model) {
        return model;
    }

}
