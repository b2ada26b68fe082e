/*
 * Declares a session-scoped Dagger component over AppComponent and LocalHomeModule.
 * DaggerLocalHomeComponent implements it, and its builder requires both inputs before build()
 * succeeds.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.main.LocalHomeModule;
import net.dravator.mainclient.mvp.ui.main.fragment.LocalHomeFragment;

import scope.SessionScope;

/**
 * Needs LocalHomeModule and AppComponent; inject gives LocalHomeFragment its presenter.
 */
@SessionScope
@Component(dependencies = AppComponent.class, modules = LocalHomeModule.class)
public interface LocalHomeComponent {
    void inject(LocalHomeFragment localHomeFragment);
}
