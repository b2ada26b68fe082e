/*
 * Supplies the View given at construction and exposes SatellitePostcardMyReceiveModel under its
 * contract Model interface, both as SessionScope bindings.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.satellitePostcard.SatellitePostcardMyReceiveContract;
import net.dravator.mainclient.mvp.model.data.satellitePostcard.SatellitePostcardMyReceiveModel;

@Module
public class SatellitePostcardMyReceiveModule {
    private SatellitePostcardMyReceiveContract.View view;

    /**
     * 构建SatellitePostcardMyReceiveModule时,将View的实现类传进来
     */
    public SatellitePostcardMyReceiveModule(SatellitePostcardMyReceiveContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    SatellitePostcardMyReceiveContract.View provideView() {
        // Returns whatever was passed to the constructor. A null here reaches
        // SatellitePostcardMyReceiveViewProvider, whose check throws a NullPointerException.
        return this.view;
    }

    @SessionScope
    @Provides
    SatellitePostcardMyReceiveContract.Model provideModel(SatellitePostcardMyReceiveModel model) {
        return model;
    }
}
