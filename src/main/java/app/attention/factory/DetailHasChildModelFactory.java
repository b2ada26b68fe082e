/*
 * Dagger factory for DetailHasChildModel. It holds providers for a RepositoryManager, a Gson and
 * the Application, and it resolves them only inside get. create returns a factory wrapping these
 * providers, and newInstance constructs a model from values supplied directly.
 */
package app.attention.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.attention.DetailHasChildModel;

public final class DetailHasChildModelFactory implements Factory<DetailHasChildModel> {

    private final Provider<RepositoryManager> sdkProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public DetailHasChildModelFactory(Provider<RepositoryManager> sdkProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.sdkProvider = sdkProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Used by the dependency graph to obtain the factory; the providers stay uncalled here.
     */
    public static DetailHasChildModelFactory create(Provider<RepositoryManager> sdkProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new DetailHasChildModelFactory(sdkProvider, gsonProvider, applicationProvider);
    }

    public static DetailHasChildModel newInstance(RepositoryManager sdk, Gson mGson, Application mApplication) {
        return new DetailHasChildModel(sdk, mGson, mApplication);
    }

    /**
     * Pulls one value from each provider in declaration order and passes them to newInstance,
     * returning a new model on every call.
     */
    @Override
    public DetailHasChildModel get() {
        return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
