/*
 * Scoped to SessionScope: bindings in NewsDetailModule that carry that scope are created once per
 * component instance, while AppComponent contributes only the objects it exposes.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.news.NewsDetailModule;
import net.dravator.mainclient.mvp.ui.news.activity.NewsDetailWapActivity;

import scope.SessionScope;

/**
 * Needs NewsDetailModule and AppComponent; inject gives NewsDetailWapActivity its presenter.
 */
@SessionScope
@Component(dependencies = AppComponent.class, modules = NewsDetailModule.class)
public interface NewsDetailWapComponent {
    void inject(NewsDetailWapActivity newsDetailWapActivity);
}
