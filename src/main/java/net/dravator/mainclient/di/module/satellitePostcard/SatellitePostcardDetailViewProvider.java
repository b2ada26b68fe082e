/*
 * Returns the Detail screen's View by asking the module it was built with. create() and the
 * constructor are interchangeable ways to make one.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardDetailContract;

public final class SatellitePostcardDetailViewProvider implements Factory<SatellitePostcardDetailContract.View> {
    private final SatellitePostcardDetailModule module;

    public SatellitePostcardDetailViewProvider(SatellitePostcardDetailModule module) {
        this.module = module;
    }

    @Override
    public SatellitePostcardDetailContract.View get() {
        return proxyProvideView(module);
    }

    public static SatellitePostcardDetailViewProvider create(SatellitePostcardDetailModule module) {
        return new SatellitePostcardDetailViewProvider(module);
    }

    /**
     * Calls the package-private provideView from a public static entry point. If the module was
     * constructed with a null view, checkNotNullFromProvides throws a NullPointerException here.
     */
    public static SatellitePostcardDetailContract.View proxyProvideView(SatellitePostcardDetailModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
