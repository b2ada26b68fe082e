/*
 * Binds the politics-city view and model for injection. providePoliticsCityView returns the view
 * passed to the constructor, and providePoliticsCityModel exposes an injected PoliticsCityModel as
 * the contract's Model. Unlike the PageScope modules alongside it, both bindings use SessionScope.
 */
package net.dravator.mainclient.di.module.sysconfig;

import net.dravator.mainclient.mvp.contract.sysconfig.PoliticsCityContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.PoliticsCityModel;
import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

/**
 * 政务城市
 */
@Module
public class PoliticsCityModule {
    private PoliticsCityContract.View view;

    /**
     * 构造
     *
     * @param view view
     */
    public PoliticsCityModule(PoliticsCityContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    PoliticsCityContract.Model providePoliticsCityModel(PoliticsCityModel model) {
        return model;
    }

    @SessionScope
    @Provides
    PoliticsCityContract.View providePoliticsCityView() {
        return this.view;
    }
}
