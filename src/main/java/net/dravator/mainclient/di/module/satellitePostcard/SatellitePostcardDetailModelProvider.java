/*
 * Supplies the Detail screen's contract Model to Dagger. Each get() pulls a
 * SatellitePostcardDetailModel from the injected provider and runs it through the module's
 * provideModel, which hands the same object back typed as SatellitePostcardDetailContract.Model.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardDetailContract;
import net.dravator.mainclient.mvp.model.data.satellitePostcard.SatellitePostcardDetailModel;

public final class SatellitePostcardDetailModelProvider implements Factory<SatellitePostcardDetailContract.Model> {
    private final SatellitePostcardDetailModule module;

    /**
     * Queried on every get(). This factory stores no instance itself, so whether callers share one
     * model depends on this provider.
     */
    private final Provider<SatellitePostcardDetailModel> modelProvider;

    public SatellitePostcardDetailModelProvider(SatellitePostcardDetailModule module, Provider<SatellitePostcardDetailModel> provider) {
        this.module = module;
        this.modelProvider = provider;
    }

    @Override
    public SatellitePostcardDetailContract.Model get() {
        return proxyProvideModel(module, modelProvider.get());
    }

    public static SatellitePostcardDetailModelProvider create(SatellitePostcardDetailModule module, Provider<SatellitePostcardDetailModel> provider) {
        return new SatellitePostcardDetailModelProvider(module, provider);
    }

    /**
     * Public and static so generated code in other packages can reach the package-private
     * provideModel. A null result raises a NullPointerException instead of being injected.
     */
    public static SatellitePostcardDetailContract.Model proxyProvideModel(SatellitePostcardDetailModule instance,
                                                                          SatellitePostcardDetailModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
