/*
 * Returns the View given to its constructor and binds SatellitePostcardReceiveModel to the Receive
 * contract Model, with both bindings scoped by SessionScope.
 */
package net.dravator.mainclient.di.module.satellitePostcard;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.handphoto.SatellitePostcardReceiveContract;
import net.dravator.mainclient.mvp.model.data.satellitePostcard.SatellitePostcardReceiveModel;

@Module
public class SatellitePostcardReceiveModule {
    private SatellitePostcardReceiveContract.View view;

    /**
     * 构建SatellitePostcardReceiveModule时,将View的实现类传进来
     */
    public SatellitePostcardReceiveModule(SatellitePostcardReceiveContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    SatellitePostcardReceiveContract.View provideView() {
        return this.view;
    }

    @SessionScope
    @Provides
    SatellitePostcardReceiveContract.Model provideModel(SatellitePostcardReceiveModel model) {
        // Binds the concrete model to the interface by returning it unchanged. The argument comes
        // from the SatellitePostcardReceiveModel provider that
        // SatellitePostcardReceiveModelProvider holds.
        return model;
    }
}
