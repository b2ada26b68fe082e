/*
 * Declares a session-scoped component that uses LocalSubListModule and the bindings exposed by
 * AppComponent to inject LocalSubListActivity.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.news.LocalSubListModule;
import net.dravator.mainclient.mvp.ui.main.activity.LocalSubListActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(modules = LocalSubListModule.class, dependencies = AppComponent.class)
public interface LocalSubListComponent2 {
    void inject(LocalSubListActivity mLocalSubListActivity);
}
