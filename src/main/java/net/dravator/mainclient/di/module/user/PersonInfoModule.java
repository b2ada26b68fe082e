package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.PersonInfoContract;
import net.dravator.mainclient.mvp.model.data.user.PersonInfoModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class PersonInfoModule {
    private PersonInfoContract.View view;

    public PersonInfoModule(PersonInfoContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    PersonInfoContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    PersonInfoContract.Model provideModel(PersonInfoModel model) {
        return model;
    }
}
