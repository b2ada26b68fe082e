/*
 * Builds the third-party web link Model: get() obtains a ThirdWebLinkModel from the provider,
 * passes it to ThirdWebLinkModule.provideModel and checks that the result is not null. The two
 * dependencies are final and set at construction, and no result is remembered between calls.
 */
package net.dravator.mainclient.di.module.news;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.ThirdWebLinkContract;
import net.dravator.mainclient.mvp.model.data.news.ThirdWebLinkModel;

public final class ThirdWebLinkModelFactory implements Factory<ThirdWebLinkContract.Model> {
    private final ThirdWebLinkModule module;
    /**
     * Asked on every get(); any sharing of the model depends on this provider.
     */
    private final Provider<ThirdWebLinkModel> modelProvider;

    public ThirdWebLinkModelFactory(
            ThirdWebLinkModule module, Provider<ThirdWebLinkModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ThirdWebLinkContract.Model get() {
        // Argument evaluation runs the provider before the module method.
        return proxyProvideModel(module, modelProvider.get());
    }

    public static ThirdWebLinkModelFactory create(
            ThirdWebLinkModule module, Provider<ThirdWebLinkModel> modelProvider) {
        return new ThirdWebLinkModelFactory(module, modelProvider);
    }

    public static ThirdWebLinkContract.Model proxyProvideModel(
            ThirdWebLinkModule instance, ThirdWebLinkModel model) {
        // Turns a null from provideModel into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
