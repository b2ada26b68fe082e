/*
 * Supplies the Send contract Model. get() takes a SatellitePostcardSendModel from the injected
 * provider and returns it through the module's provideModel as
 * SatellitePostcardSendContract.Model.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardSendContract;
import net.dravator.mainclient.mvp.model.data.satellitePostcard.SatellitePostcardSendModel;

public final class SatellitePostcardSendModelProvider implements Factory<SatellitePostcardSendContract.Model> {
    private final SatellitePostcardSendModule module;

    /**
     * Not invoked until get(). Every get() asks it again rather than caching a result here.
     */
    private final Provider<SatellitePostcardSendModel> modelProvider;

    public SatellitePostcardSendModelProvider(SatellitePostcardSendModule module, Provider<SatellitePostcardSendModel> provider) {
        this.module = module;
        this.modelProvider = provider;
    }

    @Override
    public SatellitePostcardSendContract.Model get() {
        return proxyProvideModel(module, modelProvider.get());
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static SatellitePostcardSendModelProvider create(SatellitePostcardSendModule module, Provider<SatellitePostcardSendModel> provider) {
        return new SatellitePostcardSendModelProvider(module, provider);
    }

    /**
     * Exposes the package-private provideModel as a public static call and converts a null return
     * into a NullPointerException.
     */
    public static SatellitePostcardSendContract.Model proxyProvideModel(SatellitePostcardSendModule instance,
                                                                          SatellitePostcardSendModel model) {
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
