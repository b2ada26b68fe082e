/*
 * Supplies ReportCreateContract.View by reading the View stored in ReportCreateModule. get() and
 * the static provideView share one path that throws NullPointerException on a null View.
 */
package net.dravator.mainclient.di.module.live;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.ReportCreateContract;

public final class ReportCreateViewFactory implements Factory<ReportCreateContract.View> {
    private final ReportCreateModule module;

    public ReportCreateViewFactory(ReportCreateModule module) {
        this.module = module;
    }

    public static ReportCreateViewFactory create(ReportCreateModule module) {
        return new ReportCreateViewFactory(module);
    }

    public static ReportCreateContract.View provideView(ReportCreateModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ReportCreateContract.View get() {
        // Reads the module each time it is called and stores nothing.
        return provideView(module);
    }
}
