/*
 * Holds the View passed in at construction and binds SatellitePostcardSendModel to
 * SatellitePostcardSendContract.Model, both as SessionScope bindings.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardSendContract;
import net.dravator.mainclient.mvp.model.data.satellitePostcard.SatellitePostcardSendModel;

@Module
public class SatellitePostcardSendModule {
    private SatellitePostcardSendContract.View view;

    /**
     * 构建SatellitePostcardSendModule时,将View的实现类传进来
     */
    public SatellitePostcardSendModule(SatellitePostcardSendContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    SatellitePostcardSendContract.View provideView() {
        // No copy is made; the module hands out the exact instance it was given, null included.
        return this.view;
    }

    @SessionScope
    @Provides
    SatellitePostcardSendContract.Model provideModel(SatellitePostcardSendModel model) {
        return model;
    }
}
