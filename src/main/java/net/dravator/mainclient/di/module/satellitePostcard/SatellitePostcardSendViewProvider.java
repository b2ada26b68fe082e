/*
 * Yields the Send View stored in its module, routing each get() through proxyProvideView.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardSendContract;

public final class SatellitePostcardSendViewProvider implements Factory<SatellitePostcardSendContract.View> {
    private final SatellitePostcardSendModule module;

    public SatellitePostcardSendViewProvider(SatellitePostcardSendModule module) {
        this.module = module;
    }

    @Override
    public SatellitePostcardSendContract.View get() {
        return proxyProvideView(module);
    }

    public static SatellitePostcardSendViewProvider create(SatellitePostcardSendModule module) {
        return new SatellitePostcardSendViewProvider(module);
    }

    /**
     * Public static bridge to the package-private provideView. A null view causes
     * checkNotNullFromProvides to throw a NullPointerException instead of returning.
     */
    public static SatellitePostcardSendContract.View proxyProvideView(SatellitePostcardSendModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
