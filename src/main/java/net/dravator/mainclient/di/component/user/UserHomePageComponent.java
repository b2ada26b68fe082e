/*
 * Declares a SessionScope Dagger component that pairs UserHomeModule with AppComponent, with one
 * inject method filling the injected members of a UserHomePageActivity.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.UserHomeModule;
import net.dravator.mainclient.mvp.ui.user.activity.UserHomePageActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(modules = UserHomeModule.class, dependencies = AppComponent.class)
public interface UserHomePageComponent {
    void inject(UserHomePageActivity userHomePageActivity);

}
