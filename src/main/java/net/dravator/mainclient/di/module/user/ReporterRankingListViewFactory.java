/*
 * Supplies the ReporterRankingListContract.View held in a ReporterRankingListModule. get calls the
 * static provideView with the stored module.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.ReporterRankingListContract;

public final class ReporterRankingListViewFactory
        implements Factory<ReporterRankingListContract.View> {
    private final ReporterRankingListModule module;

    public ReporterRankingListViewFactory(ReporterRankingListModule module) {
        this.module = module;
    }

    public static ReporterRankingListViewFactory create(ReporterRankingListModule module) {
        return new ReporterRankingListViewFactory(module);
    }

    public static ReporterRankingListContract.View provideView(ReporterRankingListModule module) {
        // The module returns its view field unchanged, so building the module with a null view
        // makes this throw NullPointerException on the first get.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ReporterRankingListContract.View get() {
        return provideView(module);
    }
}
