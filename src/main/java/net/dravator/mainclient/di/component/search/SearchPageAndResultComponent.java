/*
 * Declares one component serving two fragments from a single SearchResultModule; in
 * DaggerSearchPageAndResultComponent, both inject methods draw on one cached presenter, so
 * fragments injected from one instance share it.
 */
package net.dravator.mainclient.di.component.search;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.search.SearchResultModule;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchPageFragment;
import net.dravator.mainclient.mvp.ui.search.fragment.SearchResultFragment;

import scope.PageScope;

@Component(
    modules = SearchResultModule.class,
    dependencies = AppComponent.class
)
@PageScope
public interface SearchPageAndResultComponent {
  void inject(SearchPageFragment searchPageFragment);

  void inject(SearchResultFragment searchResultFragment);
}
