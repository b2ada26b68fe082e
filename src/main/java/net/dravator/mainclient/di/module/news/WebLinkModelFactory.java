/*
 * Produces WebLinkContract.Model by taking a WebLinkModel from its provider, passing it through
 * WebLinkModule.provideModel, and then checking that the result is not null.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.WebLinkContract;
import net.dravator.mainclient.mvp.model.data.news.WebLinkModel;

public final class WebLinkModelFactory implements Factory<WebLinkContract.Model> {
    private final WebLinkModule module;
    /**
     * Read anew on each get(); the factory stores no model.
     */
    private final Provider<WebLinkModel> modelProvider;

    public WebLinkModelFactory(WebLinkModule webLinkModule, Provider<WebLinkModel> provider) {
        this.module = webLinkModule;
        this.modelProvider = provider;
    }

    public static WebLinkModelFactory create(WebLinkModule webLinkModule, Provider<WebLinkModel> provider) {
        return new WebLinkModelFactory(webLinkModule, provider);
    }

    /**
     * The module returns the model unchanged, so get() yields exactly the provider's object, or
     * NullPointerException if that object is null.
     */
    public static WebLinkContract.Model provideModel(WebLinkModule webLinkModule, WebLinkModel webLinkModel) {
        return Preconditions.checkNotNullFromProvides(webLinkModule.provideModel(webLinkModel));
    }

    @Override // javax.inject.Provider
    public WebLinkContract.Model get() {
        return provideModel(this.module, this.modelProvider.get());
    }
}
