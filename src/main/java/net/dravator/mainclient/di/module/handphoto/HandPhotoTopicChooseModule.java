/*
 * Binds the topic-choose screen's View and Model under SessionScope. The View is the object given
 * to the constructor, and the Model is whatever HandPhotoTopicChooseModel injection supplies,
 * exposed as its contract interface.
 */
package net.dravator.mainclient.di.module.handphoto;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoTopicChooseContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoTopicChooseModel;
import scope.SessionScope;

/**
 * 手机摄影选择专题的模块
 */

@dagger.Module
public class HandPhotoTopicChooseModule {

    /**
     * Set only by the constructor; a null here later fails the View factory's null check.
     */
    private HandPhotoTopicChooseContract.View view;

    /**
     * 构建HandPhotoTopicChooseModule时,将View的实现类传进来
     */
    public HandPhotoTopicChooseModule(HandPhotoTopicChooseContract.View view) {
        this.view = view;
    }

    @SessionScope
    @dagger.Provides
    HandPhotoTopicChooseContract.View provideView() {
        return this.view;
    }


    @SessionScope
    @dagger.Provides
    HandPhotoTopicChooseContract.Model provideModel(HandPhotoTopicChooseModel model) {
        return model;
    }

}
