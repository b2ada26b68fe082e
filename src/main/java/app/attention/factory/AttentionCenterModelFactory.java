/*
 * Dagger factory that builds an AttentionCenterModel from three injected providers: a
 * RepositoryManager, a Gson instance and the Application. The dependency graph calls create once
 * to wrap the providers, then calls get whenever a model is needed; newInstance is the static path
 * for callers that already hold resolved values.
 */
package app.attention.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.attention.AttentionCenterModel;

public final class AttentionCenterModelFactory implements Factory<AttentionCenterModel> {

    private final Provider<RepositoryManager> sdkProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public AttentionCenterModelFactory(Provider<RepositoryManager> sdkProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.sdkProvider = sdkProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Stores the providers without calling them, so nothing is resolved until get runs.
     */
    public static AttentionCenterModelFactory create(Provider<RepositoryManager> sdkProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new AttentionCenterModelFactory(sdkProvider, gsonProvider, applicationProvider);
    }

    public static AttentionCenterModel newInstance(RepositoryManager sdk, Gson mGson, Application mApplication) {
        return new AttentionCenterModel(sdk, mGson, mApplication);
    }

    /**
     * Each call resolves all three providers in argument order and constructs a new model; this
     * factory caches nothing between calls.
     */
    @Override
    public AttentionCenterModel get() {
        return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
