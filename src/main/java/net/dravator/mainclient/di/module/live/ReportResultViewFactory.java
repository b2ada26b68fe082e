/*
 * Supplies ReportResultContract.View by reading the View stored in ReportResultModule. get() and
 * the static provideView share one path that throws NullPointerException on null.
 */
package net.dravator.mainclient.di.module.live;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.ReportResultContract;

public final class ReportResultViewFactory implements Factory<ReportResultContract.View> {
    private final ReportResultModule module;

    public ReportResultViewFactory(ReportResultModule module) {
        this.module = module;
    }

    public static ReportResultViewFactory create(ReportResultModule module) {
        return new ReportResultViewFactory(module);
    }

    public static ReportResultContract.View provideView(ReportResultModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ReportResultContract.View get() {
        // Re-reads the module each call; nothing is cached here.
        return provideView(module);
    }
}
