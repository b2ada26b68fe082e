/*
 * Dagger component that injects three activities, LocalChannelSubscribeActivity,
 * ChannelAllProvActivity and AllLocalChannelActivity, from one NavProvinceModule and the objects
 * exposed by AppComponent.
 */
package net.dravator.mainclient.di.component.main;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.main.NavProvinceModule;
import net.dravator.mainclient.mvp.ui.main.activity.AllLocalChannelActivity;
import net.dravator.mainclient.mvp.ui.main.activity.ChannelAllProvActivity;
import net.dravator.mainclient.mvp.ui.main.activity.LocalChannelSubscribeActivity;

import scope.SessionScope;

/**
 * Bindings marked SessionScope are kept once per component instance and shared among the
 * activities injected through it.
 */
@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = NavProvinceModule.class)
public interface LocalChannelComponent {
    void inject(LocalChannelSubscribeActivity activity);
    void inject(ChannelAllProvActivity activity);

    void inject(AllLocalChannelActivity activity);
}
