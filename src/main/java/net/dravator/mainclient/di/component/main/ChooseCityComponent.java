/*
 * Dagger component for ChooseCityActivity, implemented by DaggerChooseCityComponent, which builds
 * a ChooseCityPresenter from ChooseCityModule and AppComponent objects.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.ChooseCityModule;
import net.dravator.mainclient.mvp.ui.main.activity.ChooseCityActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = ChooseCityModule.class)
public interface ChooseCityComponent {
    void inject(ChooseCityActivity chooseCityActivity);
}
