/*
 * Yields the Receive View. get() calls proxyProvideView, which reads the view stored in the module
 * and checks that it is not null.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.handphoto.SatellitePostcardReceiveContract;

public final class SatellitePostcardReceiveViewProvider implements Factory<SatellitePostcardReceiveContract.View> {
    private final SatellitePostcardReceiveModule module;

    public SatellitePostcardReceiveViewProvider(SatellitePostcardReceiveModule module) {
        this.module = module;
    }

    @Override
    public SatellitePostcardReceiveContract.View get() {
        return proxyProvideView(module);
    }

    public static SatellitePostcardReceiveViewProvider create(SatellitePostcardReceiveModule module) {
        return new SatellitePostcardReceiveViewProvider(module);
    }

    /**
     * If SatellitePostcardReceiveModule was built with a null view, this throws a
     * NullPointerException on the first get() rather than injecting null.
     */
    public static SatellitePostcardReceiveContract.View proxyProvideView(SatellitePostcardReceiveModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
