/*
 * Dagger component interface for the topic-choose fragment; DaggerHandPhotoTopicChooseComponent
 * implements it. Get an instance from that class's builder, then call inject.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicChooseModule;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoTopicChooseFragment;

import scope.SessionScope;

/**
 * Needs HandPhotoTopicChooseModule and AppComponent; inject gives HandPhotoTopicChooseFragment its presenter.
 */
@SessionScope
@Component(dependencies = AppComponent.class, modules = HandPhotoTopicChooseModule.class)
public interface HandPhotoTopicChooseComponent {
    /**
     * Each call on one component instance hands out the same cached presenter.
     */
    void inject(HandPhotoTopicChooseFragment handPhotoTopicChooseFragment);
}
