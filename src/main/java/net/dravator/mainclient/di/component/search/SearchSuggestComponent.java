/*
 * Declares the component that injects SuggessFragment; DaggerSearchSuggestComponent implements it
 * from SearchSuggestModule and the AppComponent, keeping PageScope bindings once per instance.
 */
package net.dravator.mainclient.di.component.search;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.search.SearchSuggestModule;
import net.dravator.mainclient.mvp.ui.search.fragment.SuggessFragment;

import scope.PageScope;

@Component(
    modules = SearchSuggestModule.class,
    dependencies = AppComponent.class
)
@PageScope
public interface SearchSuggestComponent {
  void inject(SuggessFragment suggessFragment);
}
