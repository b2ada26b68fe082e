/*
 * Declares a page-scoped Dagger component that injects a HandPhotoSubmitActivity from AppComponent
 * and HandPhotoSubmitModule bindings.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.handphoto.HandPhotoSubmitModule;
import net.dravator.mainclient.mvp.ui.handphoto.activity.HandPhotoSubmitActivity;

import scope.PageScope;

@PageScope
@dagger.Component(dependencies = AppComponent.class, modules = HandPhotoSubmitModule.class)
public interface HandPhotoSubmitComponent2 {

    void inject(HandPhotoSubmitActivity activity);
}
