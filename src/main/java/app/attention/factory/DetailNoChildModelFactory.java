/*
 * Dagger factory that creates DetailNoChildModel objects. The constructor and create keep
 * providers for a RepositoryManager, a Gson and the Application. get resolves them and routes the
 * values through newInstance, which can also be called directly with ready dependencies.
 */
package app.attention.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.attention.DetailNoChildModel;

public final class DetailNoChildModelFactory implements Factory<DetailNoChildModel> {

    private final Provider<RepositoryManager> sdkProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public DetailNoChildModelFactory(Provider<RepositoryManager> sdkProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.sdkProvider = sdkProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static hook for the dependency graph; it wraps the providers without resolving them.
     */
    public static DetailNoChildModelFactory create(Provider<RepositoryManager> sdkProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new DetailNoChildModelFactory(sdkProvider, gsonProvider, applicationProvider);
    }

    public static DetailNoChildModel newInstance(RepositoryManager sdk, Gson mGson, Application mApplication) {
        return new DetailNoChildModel(sdk, mGson, mApplication);
    }

    /**
     * Every call queries the three providers afresh and builds a separate model; the factory keeps
     * no instance of its own.
     */
    @Override
    public DetailNoChildModel get() {
        return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
