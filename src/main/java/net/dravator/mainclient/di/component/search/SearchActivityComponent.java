/*
 * Declares the component that injects SearchActivity using SearchModule and the shared
 * AppComponent; bindings marked PageScope live once per component instance.
 */
package net.dravator.mainclient.di.component.search;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.search.SearchModule;
import net.dravator.mainclient.mvp.ui.search.activity.SearchActivity;

import scope.PageScope;

@Component(
    modules = SearchModule.class,
    dependencies = AppComponent.class
)
@PageScope
public interface SearchActivityComponent {
  void inject(SearchActivity searchActivity);
}
