/*
 * Declares the Dagger component that injects FirstEnterActivity, combining FirstEntryModule
 * bindings with what AppComponent exports under PageScope. DaggerFirstEnterComponent implements
 * it.
 */
package net.dravator.mainclient.di.component.sysconfig;

import dagger.Component;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.sysconfig.FirstEntryModule;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.FirstEnterActivity;

import scope.PageScope;

@PageScope
@Component(modules = FirstEntryModule.class, dependencies = AppComponent.class)
public interface FirstEnterComponent {
    void inject(FirstEnterActivity activity);

}
