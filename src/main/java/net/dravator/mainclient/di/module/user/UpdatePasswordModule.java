/*
 * Supplies the UpdatePasswordContract bindings: the view given at construction, and the injected
 * model typed as the contract.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.UpdatePasswordContract;
import net.dravator.mainclient.mvp.model.data.user.UpdatePasswordModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class UpdatePasswordModule {
    /**
     * Assigned only by the constructor; a null here later fails the view factory's null check.
     */
    private UpdatePasswordContract.View view;

    public UpdatePasswordModule(UpdatePasswordContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    UpdatePasswordContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    UpdatePasswordContract.Model provideModel(UpdatePasswordModel model) {
        // Returns its argument, so no extra object is made.
        return model;
    }
}
