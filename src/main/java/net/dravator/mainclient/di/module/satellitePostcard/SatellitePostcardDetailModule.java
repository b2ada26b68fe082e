/*
 * Keeps the View handed to its constructor and binds SatellitePostcardDetailModel to the Detail
 * contract Model interface. Both bindings are marked SessionScope, so a component of that scope
 * reuses one instance of each.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardDetailContract;
import net.dravator.mainclient.mvp.model.data.satellitePostcard.SatellitePostcardDetailModel;

@Module
public class SatellitePostcardDetailModule {
    private SatellitePostcardDetailContract.View view;

    /**
     * 构建SatellitePostcardDetailModule时,将View的实现类传进来
     */
    public SatellitePostcardDetailModule(SatellitePostcardDetailContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    SatellitePostcardDetailContract.View provideView() {
        return this.view;
    }

    @SessionScope
    @Provides
    SatellitePostcardDetailContract.Model provideModel(SatellitePostcardDetailModel model) {
        // No conversion happens here; the concrete model is only widened to the interface type.
        return model;
    }
}
