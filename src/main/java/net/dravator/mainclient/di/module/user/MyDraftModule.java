package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.MyDraftContract;
import net.dravator.mainclient.mvp.model.data.user.MyDraftModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class MyDraftModule {
    private MyDraftContract.View view;

    public MyDraftModule(MyDraftContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    MyDraftContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    MyDraftContract.Model provideModel(MyDraftModel model) {
        return model;
    }
}
