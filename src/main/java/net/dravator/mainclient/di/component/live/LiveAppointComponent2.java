/*
 * Dagger component that injects LiveAppointActivity from LiveAppointModule bindings plus the
 * provisions of an AppComponent that it depends on and must be given at build time.
 */
package net.dravator.mainclient.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.live.LiveAppointModule;
import net.dravator.mainclient.mvp.ui.live.activity.LiveAppointActivity;

import scope.PageScope;

@Component(dependencies = AppComponent.class, modules = LiveAppointModule.class)
@PageScope
public interface LiveAppointComponent2 {
    void inject(LiveAppointActivity activity);
}
