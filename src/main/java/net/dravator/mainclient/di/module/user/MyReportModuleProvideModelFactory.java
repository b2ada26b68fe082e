/*
 * Turns MyReportModule.provideModel into a Factory for MyReportContract.Model. Every get() first
 * obtains a MyReportModel from modelProvider and then passes it to the module. The module returns
 * it unchanged as the contract type, and the value is checked for null last.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.MyReportContract;
import net.dravator.mainclient.mvp.model.data.user.MyReportModel;

/**
 * Supplies MyReportContract.Model by passing the provider's MyReportModel through the module's provideModel.
 */
public final class MyReportModuleProvideModelFactory implements Factory<MyReportContract.Model> {
    private final MyReportModule module;

    /**
     * This provider is consulted on each get() and not before, so constructing the factory creates
     * no model.
     */
    private final Provider<MyReportModel> modelProvider;

    public MyReportModuleProvideModelFactory(MyReportModule module, Provider<MyReportModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MyReportModuleProvideModelFactory create(MyReportModule module, Provider<MyReportModel> modelProvider) {
        return new MyReportModuleProvideModelFactory(module, modelProvider);
    }

    public static MyReportContract.Model provideModel(MyReportModule module, MyReportModel model) {
        // This can be called without an instance. It throws NullPointerException if the module
        // returns null, which happens only for a null model argument.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public MyReportContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
