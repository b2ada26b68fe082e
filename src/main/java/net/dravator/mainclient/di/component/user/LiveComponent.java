/*
 * Declares a SessionScope Dagger component that builds on AppComponent with UserInteractiveModule
 * and exposes three injection methods, one for each live activity type, each filling the given
 * activity's injected members.
 */
package net.dravator.mainclient.di.component.user;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.user.UserInteractiveModule;
import net.dravator.mainclient.mvp.ui.live.activity.LiveCloundsActivity;
import net.dravator.mainclient.mvp.ui.live.activity.LiveImageTxtDetailActivity;
import net.dravator.mainclient.mvp.ui.live.activity.LiveVideoDetailActivity;

import scope.SessionScope;

@SessionScope
@dagger.Component(modules = UserInteractiveModule.class, dependencies = AppComponent.class)
public interface LiveComponent {
    void injectLiveImageTxtDetail(LiveImageTxtDetailActivity liveImageTxtDetailActivity);
    void injectLiveVideoDetail(LiveVideoDetailActivity liveVideoDetailActivity);
    void injectLiveClounds(LiveCloundsActivity liveCloundsActivity);

}
