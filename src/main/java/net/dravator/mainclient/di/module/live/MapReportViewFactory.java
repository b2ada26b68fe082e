/*
 * Supplies MapReportContract.View by reading the View stored in MapReportModule. get() and the
 * static provideView both pass it through checkNotNullFromProvides, which throws on null.
 */
package net.dravator.mainclient.di.module.live;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.MapReportContract;

public final class MapReportViewFactory implements Factory<MapReportContract.View> {
    private final MapReportModule module;

    public MapReportViewFactory(MapReportModule module) {
        this.module = module;
    }

    public static MapReportViewFactory create(MapReportModule module) {
        return new MapReportViewFactory(module);
    }

    public static MapReportContract.View provideView(MapReportModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public MapReportContract.View get() {
        // Reads the module on every call and keeps no copy.
        return provideView(module);
    }
}
