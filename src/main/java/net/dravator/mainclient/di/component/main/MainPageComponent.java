/*
 * Dagger component that injects MainPageFragment from MainPageModule together with the app-wide
 * objects exposed by its AppComponent dependency.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.MainPageModule;
import net.dravator.mainclient.mvp.ui.main.fragment.MainPageFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = MainPageModule.class)
public interface MainPageComponent {
    void inject(MainPageFragment fragment);
}
