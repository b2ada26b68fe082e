/*
 * Declares a session-scoped Dagger component over AppComponent and HandPhotoAttentionModule whose
 * single method injects a HandPhotoAttentionFragment.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.handphoto.HandPhotoAttentionModule;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoAttentionFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = HandPhotoAttentionModule.class)
public interface HandPhotoAttentionComponent {

    void inject(HandPhotoAttentionFragment fragment);
}
