/*
 * Declares a session-scoped component that pairs FilmDetailModule with bindings exposed by
 * AppComponent to inject FilmDetailActivity.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.news.FilmDetailModule;
import net.dravator.mainclient.mvp.ui.video.activity.FilmDetailActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(modules = FilmDetailModule.class, dependencies = AppComponent.class)
public interface FilmDetailComponent2 {
    void inject(FilmDetailActivity activity);
}
