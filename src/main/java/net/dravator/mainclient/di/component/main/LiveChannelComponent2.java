/*
 * Declares a Dagger component, scoped with SessionScope, that combines AppComponent with
 * LiveChannelModule to fill the injected members of a LiveChannelFragment.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.LiveChannelModule;
import net.dravator.mainclient.mvp.ui.main.fragment.LiveChannelFragment;

@scope.SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = LiveChannelModule.class)
public interface LiveChannelComponent2 {
    void injectLiveChannelFragment(LiveChannelFragment fragment);
}
