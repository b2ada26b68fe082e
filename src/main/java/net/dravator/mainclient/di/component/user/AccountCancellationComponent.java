/*
 * Dagger component interface under PageScope that resolves the bindings of
 * AccountCancellationModule, takes shared objects from AppComponent, and fills the injected
 * members of AccountCancellationActivity.
 */
package net.dravator.mainclient.di.component.user;

import net.dravator.mainclient.di.module.user.AccountCancellationModule;
import net.dravator.mainclient.mvp.ui.user.activity.AccountCancellationActivity;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import scope.PageScope;

/**
 * 描    述:注销账号
 */
@PageScope
@Component(modules = AccountCancellationModule.class, dependencies = AppComponent.class)
public interface AccountCancellationComponent {
    void inject(AccountCancellationActivity accountCancellationActivity);

}
