/*
 * Declares the injector for NFTWebLinkActivity, combining AppComponent services with
 * ThirdWebLinkModule bindings; session-scoped bindings are cached per component instance.
 */
package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.news.ThirdWebLinkModule;
import net.dravator.mainclient.mvp.ui.news.activity.NFTWebLinkActivity;

import scope.SessionScope;

@dagger.Component(dependencies = AppComponent.class, modules = ThirdWebLinkModule.class)
@SessionScope
public interface NFTWebLinkComponent {
    void inject(NFTWebLinkActivity activity);
}
