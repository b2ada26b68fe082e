/*
 * Declares the component that fills DetailNoChildRecylerFragment's dependencies from
 * DetailNoChildModule and AppComponent, keeping scoped bindings once per component instance.
 */
package net.dravator.mainclient.di.component.attention;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.attention.DetailNoChildModule;
import net.dravator.mainclient.mvp.ui.attention.fragment.DetailNoChildRecylerFragment;

import scope.SessionScope;

@Component(
    dependencies = AppComponent.class,
    modules = DetailNoChildModule.class
)
@SessionScope
public interface DetailNoChildComponent {
    void inject(DetailNoChildRecylerFragment fragment);
}
