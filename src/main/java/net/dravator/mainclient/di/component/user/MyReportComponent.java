/*
 * Declares a Dagger component, scoped by PageScope, that injects MyReportActivity from
 * MyReportModule, with app-wide services drawn from AppComponent.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.MyReportModule;
import net.dravator.mainclient.mvp.ui.user.activity.MyReportActivity;

import scope.PageScope;

@PageScope
@dagger.Component(modules = MyReportModule.class, dependencies = AppComponent.class)
public interface MyReportComponent {

    void inject(MyReportActivity activity);
}
