/*
 * Declares the injector for SpecialAreaTimelineActivity, built from SpecialAreaTimelineModule plus
 * AppComponent services, with session-scoped bindings held once per component instance.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.news.SpecialAreaTimelineModule;
import net.dravator.mainclient.mvp.ui.news.activity.SpecialAreaTimelineActivity;

import scope.SessionScope;

@dagger.Component(modules = {SpecialAreaTimelineModule.class}, dependencies = {AppComponent.class})
@SessionScope
public interface SpecialAreaTimelineComponent {
    void inject(SpecialAreaTimelineActivity activity);
}
