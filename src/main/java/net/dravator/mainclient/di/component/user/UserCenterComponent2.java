/*
 * Declares a SessionScope Dagger component combining UserCenterModule with AppComponent, whose
 * single inject method fills a UserCenterFragment's injected members.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.UserCenterModule;
import net.dravator.mainclient.mvp.ui.main.fragment.UserCenterFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(modules = UserCenterModule.class, dependencies = AppComponent.class)
public interface UserCenterComponent2 {
    void inject(UserCenterFragment userCenterFragment);

}
