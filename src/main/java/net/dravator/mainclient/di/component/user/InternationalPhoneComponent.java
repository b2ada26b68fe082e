/*
 * Declares a Dagger component for InternationalPhoneActivity, combining InternationalPhoneModule
 * with the AppComponent dependency; scoped bindings live as long as the component instance.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.InternationalPhoneModule;
import net.dravator.mainclient.mvp.ui.user.activity.InternationalPhoneActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = {AppComponent.class}, modules = {InternationalPhoneModule.class})
public interface InternationalPhoneComponent {
    void injectInternationalPhoneActivity(InternationalPhoneActivity internationalPhoneActivity);
}
