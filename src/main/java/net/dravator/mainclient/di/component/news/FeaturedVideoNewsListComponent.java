/*
 * Declares a session-scoped component that combines FeaturedVideoModule with the bindings exposed
 * by AppComponent to inject FeaturedVideoNewsListActivity.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.news.FeaturedVideoModule;
import net.dravator.mainclient.mvp.ui.news.activity.FeaturedVideoNewsListActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(modules = FeaturedVideoModule.class, dependencies = AppComponent.class)
public interface FeaturedVideoNewsListComponent {
    void inject(FeaturedVideoNewsListActivity activity);
}
