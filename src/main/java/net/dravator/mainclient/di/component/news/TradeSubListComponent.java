/*
 * Declares a Dagger component that injects TradeSubListActivity from TradeSubListModule and from
 * objects exposed by AppComponent.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.news.TradeSubListModule;
import net.dravator.mainclient.mvp.ui.main.activity.TradeSubListActivity;

import scope.SessionScope;

/**
 * Dagger creates any SessionScope binding once per built component, and building it needs an
 * AppComponent.
 */
@SessionScope
@Component(
    modules = TradeSubListModule.class,
    dependencies = AppComponent.class
)
public interface TradeSubListComponent {
    void inject(TradeSubListActivity activity);
}
