/*
 * Dagger component that injects GaiLanReportRecycViewFragment from LiveMainModule bindings and the
 * provisions of an AppComponent, which must be supplied when the component is built.
 */
package net.dravator.mainclient.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.live.LiveMainModule;
import net.dravator.mainclient.mvp.ui.live.fragment.GaiLanReportRecycViewFragment;

import scope.SessionScope;

@Component(dependencies = AppComponent.class, modules = LiveMainModule.class)
@SessionScope
public interface GaiLanReportComponent {
    void inject(GaiLanReportRecycViewFragment fragment);
}
