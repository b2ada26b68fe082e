/*
 * Supplies WebLinkContract.View from a WebLinkModule, null-checked on each get().
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.WebLinkContract;

public final class WebLinkViewFactory implements Factory<WebLinkContract.View> {
    private final WebLinkModule module;

    public WebLinkViewFactory(WebLinkModule webLinkModule) {
        this.module = webLinkModule;
    }

    public static WebLinkViewFactory create(WebLinkModule webLinkModule) {
        return new WebLinkViewFactory(webLinkModule);
    }

    /**
     * Throws NullPointerException if the module's view is null, which happens when the module was
     * constructed with null; static so a caller holding the module can skip the factory.
     */
    public static WebLinkContract.View provideView(WebLinkModule webLinkModule) {
        return Preconditions.checkNotNullFromProvides(webLinkModule.provideView());
    }

    @Override // javax.inject.Provider
    public WebLinkContract.View get() {
        return provideView(this.module);
    }
}
