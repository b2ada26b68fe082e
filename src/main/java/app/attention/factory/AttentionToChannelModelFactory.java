/*
 * Dagger factory for AttentionToChannelModel. It keeps providers for a RepositoryManager, a Gson
 * instance and the Application, and combines their values only when get is called. create is how
 * the generated graph obtains the factory, while newInstance builds a model directly from values
 * that are already resolved.
 */
package app.attention.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.attention.AttentionToChannelModel;

public final class AttentionToChannelModelFactory implements Factory<AttentionToChannelModel> {

    private final Provider<RepositoryManager> sdkProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public AttentionToChannelModelFactory(Provider<RepositoryManager> sdkProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.sdkProvider = sdkProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Only wraps the given providers; they are not called here.
     */
    public static AttentionToChannelModelFactory create(Provider<RepositoryManager> sdkProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new AttentionToChannelModelFactory(sdkProvider, gsonProvider, applicationProvider);
    }

    public static AttentionToChannelModel newInstance(RepositoryManager sdk, Gson mGson, Application mApplication) {
        return new AttentionToChannelModel(sdk, mGson, mApplication);
    }

    /**
     * Asks sdk, gson and application providers in that order, then hands the three values to
     * newInstance, so every call yields a distinct model object.
     */
    @Override
    public AttentionToChannelModel get() {
        return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
