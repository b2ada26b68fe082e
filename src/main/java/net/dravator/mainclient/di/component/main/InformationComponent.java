/*
 * Declares a Dagger component, scoped with SessionScope, that combines AppComponent with
 * InformationModule to fill the injected members of an InformationFragment.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.InformationModule;
import net.dravator.mainclient.mvp.ui.main.fragment.InformationFragment;

@scope.SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = InformationModule.class)
public interface InformationComponent {
    void injectInformationFragment(InformationFragment fragment);
}
