package net.dravator.mainclient.di.component.news;

import com.dravator.xinhuasdk.di.component.AppComponent;

import dagger.Component;

import net.dravator.mainclient.di.module.news.WebLinkModule;
import net.dravator.mainclient.mvp.ui.news.activity.SysWebLinkActivity;
import net.dravator.mainclient.mvp.ui.news.activity.WebLinkActivity;

import scope.SessionScope;

/**
 * Dagger caches SessionScope bindings once per component instance and takes AppComponent as a
 * required dependency when building.
 */
@SessionScope
@Component(
    modules = WebLinkModule.class,
    dependencies = AppComponent.class
)
public interface WebLinkComponent {
    /**
     * Both activities draw on WebLinkModule, so objects cached in one component instance are
     * shared when both activities are injected from it.
     */
    void injectWebLinkActivity(WebLinkActivity activity);

    void injectSysWebLinkActivity(SysWebLinkActivity activity);
}
