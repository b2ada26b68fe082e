/*
 * Declares a session-scoped Dagger component over AppComponent and XianChangPageModule.
 * LiveFragmentComponentBuilder implements it, and its Builder needs module() and appComponent()
 * set before build().
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.main.XianChangPageModule;
import net.dravator.mainclient.mvp.ui.main.fragment.XianChangPageFragment;

import scope.SessionScope;

/**
 * Needs XianChangPageModule and AppComponent; inject gives XianChangPageFragment its presenter.
 */
@SessionScope
@Component(dependencies = AppComponent.class, modules = XianChangPageModule.class)
public interface XianChangPageComponent {
    void inject(XianChangPageFragment xianChangPageFragment);
}
