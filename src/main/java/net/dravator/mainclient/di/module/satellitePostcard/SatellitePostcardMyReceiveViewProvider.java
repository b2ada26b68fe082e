/*
 * Hands out the MyReceive View held by its module. Each get() goes through proxyProvideView and
 * returns the same reference the module stores.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardMyReceiveContract;

public final class SatellitePostcardMyReceiveViewProvider implements Factory<SatellitePostcardMyReceiveContract.View> {
    private final SatellitePostcardMyReceiveModule module;

    public SatellitePostcardMyReceiveViewProvider(SatellitePostcardMyReceiveModule module) {
        this.module = module;
    }

    @Override
    public SatellitePostcardMyReceiveContract.View get() {
        return proxyProvideView(module);
    }

    public static SatellitePostcardMyReceiveViewProvider create(SatellitePostcardMyReceiveModule module) {
        return new SatellitePostcardMyReceiveViewProvider(module);
    }

    /**
     * Static, so a view can be resolved from a module directly without a factory instance. A null
     * view makes checkNotNullFromProvides throw.
     */
    public static SatellitePostcardMyReceiveContract.View proxyProvideView(SatellitePostcardMyReceiveModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
