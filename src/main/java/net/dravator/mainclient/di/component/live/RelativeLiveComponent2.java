/*
 * Dagger component interface that fills a RelativeLiveFragment's injected members from
 * RelativeLiveModule plus objects exposed by AppComponent, which it depends on.
 */
package net.dravator.mainclient.di.component.live;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.live.RelativeLiveModule;
import net.dravator.mainclient.mvp.ui.live.fragment.RelativeLiveFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class,modules = RelativeLiveModule.class)
public interface RelativeLiveComponent2 {
    void inject(RelativeLiveFragment relativelivefragment);
}
