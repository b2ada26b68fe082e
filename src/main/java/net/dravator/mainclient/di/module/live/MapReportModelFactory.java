/*
 * Supplies MapReportContract.Model by taking a MapReportDetailModel from the injected provider and
 * passing it to MapReportModule.provideModel, which returns it as the contract type. Note that the
 * provider's type is MapReportDetailModel, so that is the class that must be injectable.
 */
package net.dravator.mainclient.di.module.live;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.MapReportContract;
import net.dravator.mainclient.mvp.model.data.live.MapReportDetailModel;

public final class MapReportModelFactory implements Factory<MapReportContract.Model> {
    private final MapReportModule module;

    private final Provider<MapReportDetailModel> modelProvider;

    public MapReportModelFactory(MapReportModule module, Provider<MapReportDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MapReportModelFactory create(MapReportModule module, Provider<MapReportDetailModel> modelProvider) {
        return new MapReportModelFactory(module, modelProvider);
    }

    public static MapReportContract.Model provideModel(MapReportModule module, MapReportDetailModel model) {
        // checkNotNullFromProvides throws NullPointerException if the module gives back null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public MapReportContract.Model get() {
        // Each call goes to modelProvider for an instance; this class stores none.
        return provideModel(module, modelProvider.get());
    }
}
