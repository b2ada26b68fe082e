package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;

import net.dravator.mainclient.mvp.contract.user.MyOrderContract;
import net.dravator.mainclient.mvp.model.data.user.MyOrderModel;

import scope.SessionScope;

/**
 * Holds one screen's view for the graph and binds its model to the contract.
 */
@Module
public class MyOrderModule {
    private MyOrderContract.View view;

    public MyOrderModule(MyOrderContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    MyOrderContract.View provideView() {
        return view;
    }

    @Provides
    @SessionScope
    MyOrderContract.Model provideModel(MyOrderModel model) {
        return model;
    }
}
