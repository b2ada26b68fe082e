/*
 * Dagger component, scoped with PageScope rather than SessionScope, that injects
 * ReportResultActivity from ReportResultModule and the objects AppComponent exposes.
 */
package net.dravator.mainclient.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.live.ReportResultModule;
import net.dravator.mainclient.mvp.ui.live.activity.ReportResultActivity;

import scope.PageScope;

@PageScope
@dagger.Component(dependencies = AppComponent.class,modules = {ReportResultModule.class})
public interface ReportResultComponent {
    void inject(ReportResultActivity reportResultActivity);
}
