/*
 * Declares a session-scoped Dagger component that injects a HandPhotoTopicFragment using
 * AppComponent and HandPhotoTopicModule.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.handphoto.HandPhotoTopicModule;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoTopicFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = HandPhotoTopicModule.class)
public interface HandPhotoTopicComponent {

    void inject(HandPhotoTopicFragment fragment);
}
