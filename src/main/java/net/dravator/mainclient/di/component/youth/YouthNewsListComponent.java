/*
 * Declares the entry points that inject the two youth news-list fragments, combining
 * YouthNewsListModule with AppComponent under SessionScope.
 */
package net.dravator.mainclient.di.component.youth;

import net.dravator.mainclient.di.module.youth.YouthNewsListModule;
import net.dravator.mainclient.mvp.ui.youth.fragment.NewYouthListFragment;
import net.dravator.mainclient.mvp.ui.youth.fragment.YouthNewsListFragment;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import scope.SessionScope;

/**
 * MVP 新闻列表页面module视图层Component
 *
 */
@SessionScope
@Component(dependencies = AppComponent.class, modules = {YouthNewsListModule.class})
public interface YouthNewsListComponent {

    void injectNewYouthListFragment(NewYouthListFragment fragment);

    // Shares the component with NewYouthListFragment, so one instance gives both fragments the
    // same presenter.
    void injectYouthNewsListFragment(YouthNewsListFragment fragment);
}
