/*
 * Dagger component that injects VideoControllerFragment from VideoControllerModule and the
 * app-wide objects its AppComponent dependency exposes; that AppComponent must be supplied when
 * the component is built.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.VideoControllerModule;
import net.dravator.mainclient.mvp.ui.main.fragment.VideoControllerFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = VideoControllerModule.class)
public interface VideoControllerComponent {
  void inject(VideoControllerFragment videoControllerFragment);
}
