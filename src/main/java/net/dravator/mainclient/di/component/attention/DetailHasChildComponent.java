/*
 * Declares the component that supplies DetailHasChildRecylerFragment's dependencies from
 * DetailHasChildModule and AppComponent, keeping scoped bindings once per component instance.
 */
package net.dravator.mainclient.di.component.attention;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.attention.DetailHasChildModule;
import net.dravator.mainclient.mvp.ui.attention.fragment.DetailHasChildRecylerFragment;

import scope.SessionScope;

@Component(
    dependencies = AppComponent.class,
    modules = DetailHasChildModule.class
)
@SessionScope
public interface DetailHasChildComponent {
    void inject(DetailHasChildRecylerFragment fragment);
}
