/*
 * Declares a Dagger component, scoped by SessionScope, that injects PersonInfoActivity, combining
 * PersonInfoModule bindings with services exposed by AppComponent.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.PersonInfoModule;
import net.dravator.mainclient.mvp.ui.user.activity.PersonInfoActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(modules = PersonInfoModule.class, dependencies = AppComponent.class)
public interface PersonInfoComponent {
    void inject(PersonInfoActivity activity);
}
