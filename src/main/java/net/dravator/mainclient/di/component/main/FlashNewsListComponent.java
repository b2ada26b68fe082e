/*
 * Declares a Dagger component, scoped with SessionScope, that combines AppComponent with
 * FlashNewsListModule to fill the injected members of a FlashNewsListFragment.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.FlashNewsListModule;
import net.dravator.mainclient.mvp.ui.main.fragment.FlashNewsListFragment;

@scope.SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = FlashNewsListModule.class)
public interface FlashNewsListComponent {
    void injectFlashNewsListFragment(FlashNewsListFragment fragment);
}
