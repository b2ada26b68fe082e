/*
 * Makes MyOrderModule.provideModel callable as a Factory for MyOrderContract.Model. get() takes a
 * MyOrderModel from modelProvider, and the module returns that object typed as the contract. A
 * null result is rejected before it is returned.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.MyOrderContract;
import net.dravator.mainclient.mvp.model.data.user.MyOrderModel;

/**
 * Supplies MyOrderContract.Model by passing the provider's MyOrderModel through the module's provideModel.
 */
public final class MyOrderModuleProvideModelFactory implements Factory<MyOrderContract.Model> {
    private final MyOrderModule module;

    /**
     * The model is resolved from this provider once per get(), so it is created lazily and not
     * held by this class.
     */
    private final Provider<MyOrderModel> modelProvider;

    public MyOrderModuleProvideModelFactory(MyOrderModule module, Provider<MyOrderModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MyOrderModuleProvideModelFactory create(MyOrderModule module, Provider<MyOrderModel> modelProvider) {
        return new MyOrderModuleProvideModelFactory(module, modelProvider);
    }

    public static MyOrderContract.Model provideModel(MyOrderModule module, MyOrderModel model) {
        // checkNotNullFromProvides throws NullPointerException when the provides method yields
        // null, which is possible only if the model passed in was null.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public MyOrderContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
