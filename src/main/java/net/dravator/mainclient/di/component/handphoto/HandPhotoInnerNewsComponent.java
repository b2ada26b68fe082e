/*
 * Declares a session-scoped Dagger component whose one method injects a HandPhotoInnerNewsFragment
 * from AppComponent and HandPhotoInnerNewsModule bindings.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.handphoto.HandPhotoInnerNewsModule;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoInnerNewsFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = HandPhotoInnerNewsModule.class)
public interface HandPhotoInnerNewsComponent {

    void inject(HandPhotoInnerNewsFragment fragment);
}
