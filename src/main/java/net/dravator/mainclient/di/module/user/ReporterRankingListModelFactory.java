/*
 * Supplies ReporterRankingListContract.Model by taking a concrete ReporterRankingListModel from
 * its provider and routing it through the module's bindModel, which returns it as the contract
 * type. The static provideModel and get share this path; get only supplies the stored module and
 * provider.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.ReporterRankingListContract;
import net.dravator.mainclient.mvp.model.data.user.ReporterRankingListModel;

public final class ReporterRankingListModelFactory
        implements Factory<ReporterRankingListContract.Model> {
    private final ReporterRankingListModule module;

    private final Provider<ReporterRankingListModel> modelProvider;

    public ReporterRankingListModelFactory(ReporterRankingListModule module, Provider<ReporterRankingListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ReporterRankingListModelFactory create(ReporterRankingListModule module, Provider<ReporterRankingListModel> modelProvider) {
        return new ReporterRankingListModelFactory(module, modelProvider);
    }

    public static ReporterRankingListContract.Model provideModel(ReporterRankingListModule module, ReporterRankingListModel model) {
        // bindModel returns its argument, so a null here can only come from the provider, and
        // checkNotNullFromProvides turns it into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.bindModel(model));
    }

    @Override
    public ReporterRankingListContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
