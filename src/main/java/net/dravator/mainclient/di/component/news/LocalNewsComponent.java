/*
 * FragmentComponentBuilder implements it and memoizes the model, view and presenter, so one
 * component instance yields one of each however often inject is called.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.news.LocalNewsModule;
import net.dravator.mainclient.mvp.ui.main.fragment.LocalNewsFragment;

import scope.SessionScope;

/**
 * Needs LocalNewsModule and AppComponent; inject gives LocalNewsFragment its presenter.
 */
@SessionScope
@Component(dependencies = AppComponent.class, modules = LocalNewsModule.class)
public interface LocalNewsComponent {
    void inject(LocalNewsFragment localNewsFragment);
}
