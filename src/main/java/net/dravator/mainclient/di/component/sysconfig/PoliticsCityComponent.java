/*
 * Declares the Dagger component that injects PoliticsCityActivity, using PoliticsCityModule
 * bindings plus AppComponent's exported dependencies under SessionScope.
 * DaggerPoliticsCityComponent implements it.
 */
package net.dravator.mainclient.di.component.sysconfig;

import dagger.Component;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.sysconfig.PoliticsCityModule;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.PoliticsCityActivity;

import scope.SessionScope;

@SessionScope
@Component(modules = PoliticsCityModule.class, dependencies = AppComponent.class)
public interface PoliticsCityComponent {
    void inject(PoliticsCityActivity activity);
}
