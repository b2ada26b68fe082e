/*
 * Builds the MyReceive contract Model for Dagger. get() obtains a SatellitePostcardMyReceiveModel
 * from the supplied provider, then passes it to the module's provideModel, which returns it as
 * SatellitePostcardMyReceiveContract.Model.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardMyReceiveContract;
import net.dravator.mainclient.mvp.model.data.satellitePostcard.SatellitePostcardMyReceiveModel;

public final class SatellitePostcardMyReceiveModelProvider implements Factory<SatellitePostcardMyReceiveContract.Model> {
    private final SatellitePostcardMyReceiveModule module;

    /**
     * Read lazily, once per get() call, so no concrete model is created when this factory is
     * constructed.
     */
    private final Provider<SatellitePostcardMyReceiveModel> modelProvider;

    public SatellitePostcardMyReceiveModelProvider(SatellitePostcardMyReceiveModule module, Provider<SatellitePostcardMyReceiveModel> provider) {
        this.module = module;
        this.modelProvider = provider;
    }

    @Override
    public SatellitePostcardMyReceiveContract.Model get() {
        return proxyProvideModel(module, modelProvider.get());
    }

    public static SatellitePostcardMyReceiveModelProvider create(SatellitePostcardMyReceiveModule module, Provider<SatellitePostcardMyReceiveModel> provider) {
        return new SatellitePostcardMyReceiveModelProvider(module, provider);
    }

    /**
     * Follows the same path as get() but takes an already-built model. The null check turns a null
     * from provideModel into an immediate NullPointerException.
     */
    public static SatellitePostcardMyReceiveContract.Model proxyProvideModel(SatellitePostcardMyReceiveModule instance,
                                                                          SatellitePostcardMyReceiveModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
