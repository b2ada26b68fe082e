/*
 * Declares a Dagger component, scoped with SessionScope, that combines AppComponent with
 * DingYueNavModule to fill the injected members of a DingYueNavFragment.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.DingYueNavModule;
import net.dravator.mainclient.mvp.ui.main.fragment.DingYueNavFragment;

@scope.SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = DingYueNavModule.class)
public interface DingYueNavComponent {
    void injectDingYueNavFragment(DingYueNavFragment fragment);
}
