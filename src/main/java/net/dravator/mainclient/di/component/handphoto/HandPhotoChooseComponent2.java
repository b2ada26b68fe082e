/*
 * Declares a session-scoped Dagger component that injects a HandPhotoChooseFragment using
 * AppComponent plus the HandPhotoTopicChooseModule bindings.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicChooseModule;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoChooseFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = HandPhotoTopicChooseModule.class)
public interface HandPhotoChooseComponent2 {

    void inject(HandPhotoChooseFragment fragment);
}
