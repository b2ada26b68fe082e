/*
 * Declares a session-scoped Dagger component that uses AppComponent and
 * HandPhotoPictureDetailModule to inject a HandPhotoPictureDetailActivity.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.handphoto.HandPhotoPictureDetailModule;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoPictureDetailActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = HandPhotoPictureDetailModule.class)
public interface HandPhotoPictureDetailComponent2 {

    void inject(HandPhotoPictureDetailActivity activity);
}
