/*
 * Declares a Dagger component, scoped with SessionScope, that draws bindings from AppComponent and
 * DingYueDetailModule and injects them into an AccountDetailActivity.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.DingYueDetailModule;
import net.dravator.mainclient.mvp.ui.attention.activity.AccountDetailActivity;

@scope.SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = DingYueDetailModule.class)
public interface AccountDetailComponent {
    void injectAccountDetailActivity(AccountDetailActivity activity);
}
