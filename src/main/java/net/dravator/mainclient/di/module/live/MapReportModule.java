/*
 * Binds the map report screen's View and Model under PageScope. The View comes from the
 * constructor; the Model is the injected MapReportDetailModel returned as MapReportContract.Model.
 */
package net.dravator.mainclient.di.module.live;

import net.dravator.mainclient.mvp.contract.live.MapReportContract;
import net.dravator.mainclient.mvp.model.data.live.MapReportDetailModel;
import scope.PageScope;

@dagger.Module
public class MapReportModule {

    /**
     * Set only by the constructor; a null View fails the factory's null check.
     */
    private MapReportContract.View view;

    public MapReportModule(MapReportContract.View view) {
        this.view = view;
    }

    @PageScope
    @dagger.Provides
    MapReportContract.View provideView() {
        return this.view;
    }


    @PageScope
    @dagger.Provides
    MapReportContract.Model provideModel(MapReportDetailModel model) {
        return model;
    }

}
