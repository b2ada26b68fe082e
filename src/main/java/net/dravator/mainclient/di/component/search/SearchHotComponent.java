/*
 * Declares the component that injects SearchHotFragment from SearchHotModule and the AppComponent,
 * caching bindings marked SessionScope once per component instance.
 */
package net.dravator.mainclient.di.component.search;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.search.SearchHotModule;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchHotFragment;

import scope.SessionScope;

@Component(
    modules = SearchHotModule.class,
    dependencies = AppComponent.class
)
@SessionScope
public interface SearchHotComponent {
  void inject(SearchHotFragment searchHotFragment);
}
