/*
 * Declares a session-scoped component that uses GlobalQuickReportModule and the bindings exposed
 * by AppComponent to inject GlobalQuickReportActivity.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.news.GlobalQuickReportModule;
import net.dravator.mainclient.mvp.ui.news.activity.GlobalQuickReportActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(modules = GlobalQuickReportModule.class, dependencies = AppComponent.class)
public interface GlobalQuickReportComponent2 {
    void inject(GlobalQuickReportActivity activity);
}
