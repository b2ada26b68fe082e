/*
 * Implemented by DaggerActivityComponent, which memoizes model, view and presenter under this
 * PageScope, so one component instance keeps one presenter however many times inject runs.
 */
package net.dravator.mainclient.di.component.search;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.search.SearchAccountModule;
import net.dravator.mainclient.mvp.ui.main.activity.AccountSearchResultActivity;

import scope.PageScope;

/**
 * Needs SearchAccountModule and AppComponent; inject gives AccountSearchResultActivity its presenter.
 */
@PageScope
@Component(dependencies = AppComponent.class, modules = SearchAccountModule.class)
public interface ActivityComponent {
    void inject(AccountSearchResultActivity accountSearchResultActivity);
}
