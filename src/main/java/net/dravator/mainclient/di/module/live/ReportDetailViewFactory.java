/*
 * Supplies ReportDetailContract.View from the View held by ReportDetailModule. get() and the
 * static provideView both run it through checkNotNullFromProvides, which rejects null.
 */
package net.dravator.mainclient.di.module.live;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.ReportDetailContract;

public final class ReportDetailViewFactory implements Factory<ReportDetailContract.View> {
    private final ReportDetailModule module;

    public ReportDetailViewFactory(ReportDetailModule module) {
        this.module = module;
    }

    public static ReportDetailViewFactory create(ReportDetailModule module) {
        return new ReportDetailViewFactory(module);
    }

    public static ReportDetailContract.View provideView(ReportDetailModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ReportDetailContract.View get() {
        // Reads the module on every call and keeps no copy.
        return provideView(module);
    }
}
