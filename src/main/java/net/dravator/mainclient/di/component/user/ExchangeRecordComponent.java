/*
 * Declares a Dagger component that injects ExchangeRecordFragment from ExchangeRecordModule and
 * from objects exposed by AppComponent, which must be supplied when it is built.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.ExchangeRecordModule;
import net.dravator.mainclient.mvp.ui.user.fragment.ExchangeRecordFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = {AppComponent.class}, modules = ExchangeRecordModule.class)
public interface ExchangeRecordComponent {
    void injectExchangeRecordFragment(ExchangeRecordFragment exchangeRecordFragment);
}
