/*
 * Declares the component that injects SearchAccountFragment from SearchAccountModule plus the
 * shared AppComponent, with PageScope bindings kept once per component instance.
 */
package net.dravator.mainclient.di.component.search;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.search.SearchAccountModule;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchAccountFragment;

import scope.PageScope;

@Component(
    modules = SearchAccountModule.class,
    dependencies = AppComponent.class
)
@PageScope
public interface SearchAccountComponent {
  void inject(SearchAccountFragment searchAccountFragment);
}
