/*
 * Dagger factory that produces AudioSpecialAttentionModel instances. Three providers, for a
 * RepositoryManager, a Gson and the Application, are captured by the constructor or by create. get
 * resolves them and delegates to newInstance, which is also usable on its own when the caller
 * already holds the three dependencies.
 */
package app.attention.factory;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.model.data.attention.AudioSpecialAttentionModel;

public final class AudioSpecialAttentionModelFactory implements Factory<AudioSpecialAttentionModel> {

    private final Provider<RepositoryManager> sdkProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public AudioSpecialAttentionModelFactory(Provider<RepositoryManager> sdkProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        this.sdkProvider = sdkProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static creation hook for the dependency graph; it defers all provider lookups to get.
     */
    public static AudioSpecialAttentionModelFactory create(Provider<RepositoryManager> sdkProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
        return new AudioSpecialAttentionModelFactory(sdkProvider, gsonProvider, applicationProvider);
    }

    public static AudioSpecialAttentionModel newInstance(RepositoryManager sdk, Gson mGson, Application mApplication) {
        return new AudioSpecialAttentionModel(sdk, mGson, mApplication);
    }

    /**
     * Resolves the providers fresh on each call and builds a new model from them, with no
     * memoizing, so any sharing depends on how the providers are bound.
     */
    @Override
    public AudioSpecialAttentionModel get() {
        return newInstance(sdkProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
