/*
 * Marked SessionScope, so any binding in its modules carrying the same scope is created at most
 * once per component instance, whatever the number of requests.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.news.LiveNavItemModule;
import net.dravator.mainclient.mvp.ui.main.fragment.LiveNavItemFragment;

import scope.SessionScope;

/**
 * Needs LiveNavItemModule and AppComponent; inject gives LiveNavItemFragment its presenter.
 */
@SessionScope
@Component(dependencies = AppComponent.class, modules = LiveNavItemModule.class)
public interface LiveNavItemComponent {
    void inject(LiveNavItemFragment liveNavItemFragment);
}
