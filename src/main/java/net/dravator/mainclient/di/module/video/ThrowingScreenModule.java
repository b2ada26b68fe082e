/*
 * Lets the graph inject the throwing-screen view given at construction. It binds
 * LeboThrowingScreenContract.Model to the injected LeboThrowingScreenModel, so consumers depend
 * only on the contract types.
 */
package net.dravator.mainclient.di.module.video;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.video.LeboThrowingScreenContract;
import net.dravator.mainclient.mvp.model.data.video.LeboThrowingScreenModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class ThrowingScreenModule {
    private LeboThrowingScreenContract.View view;

    public ThrowingScreenModule(LeboThrowingScreenContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    LeboThrowingScreenContract.View provideView() {
        return view;
    }

    /**
     * The model arrives as a parameter from the graph; this method only returns it as the contract
     * type.
     */
    @Provides
    @SessionScope
    LeboThrowingScreenContract.Model provideModel(LeboThrowingScreenModel model) {
        return model;
    }
}
