/*
 * Declares a session-scoped Dagger component that injects a HandPhotoMyPublishFragment, drawing on
 * AppComponent and HandPhotoMyPublishModule.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.handphoto.HandPhotoMyPublishModule;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoMyPublishFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = HandPhotoMyPublishModule.class)
public interface HandPhotoMyPublishComponent2 {

    void inject(HandPhotoMyPublishFragment fragment);
}
