/*
 * Produces the Receive screen's contract Model. It fetches a SatellitePostcardReceiveModel from
 * its provider and lets the module's provideModel return it as
 * SatellitePostcardReceiveContract.Model.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.handphoto.SatellitePostcardReceiveContract;
import net.dravator.mainclient.mvp.model.data.satellitePostcard.SatellitePostcardReceiveModel;

public final class SatellitePostcardReceiveModelProvider implements Factory<SatellitePostcardReceiveContract.Model> {
    private final SatellitePostcardReceiveModule module;

    /**
     * Its get() runs on every call to this factory's get(). The factory keeps no copy, so any
     * reuse across calls comes from this provider.
     */
    private final Provider<SatellitePostcardReceiveModel> modelProvider;

    public SatellitePostcardReceiveModelProvider(SatellitePostcardReceiveModule module, Provider<SatellitePostcardReceiveModel> provider) {
        this.module = module;
        this.modelProvider = provider;
    }

    @Override
    public SatellitePostcardReceiveContract.Model get() {
        return proxyProvideModel(module, modelProvider.get());
    }

    public static SatellitePostcardReceiveModelProvider create(SatellitePostcardReceiveModule module, Provider<SatellitePostcardReceiveModel> provider) {
        return new SatellitePostcardReceiveModelProvider(module, provider);
    }

    /**
     * Unlike provideModel itself, this is reachable from outside the package. A null return is
     * rejected with a NullPointerException.
     */
    public static SatellitePostcardReceiveContract.Model proxyProvideModel(SatellitePostcardReceiveModule instance,
                                                                          SatellitePostcardReceiveModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
