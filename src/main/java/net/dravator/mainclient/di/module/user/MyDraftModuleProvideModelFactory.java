/*
 * Adapts MyDraftModule.provideModel into a Factory for MyDraftContract.Model. Each get() obtains a
 * MyDraftModel from modelProvider and passes it through the module. The module returns the same
 * object under the contract type, and the result is checked for null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.user.MyDraftContract;
import net.dravator.mainclient.mvp.model.data.user.MyDraftModel;

/**
 * Supplies MyDraftContract.Model by passing the provider's MyDraftModel through the module's provideModel.
 */
public final class MyDraftModuleProvideModelFactory implements Factory<MyDraftContract.Model> {
    private final MyDraftModule module;

    /**
     * This provider is called once inside every get(), never in the constructor, and this class
     * stores no model.
     */
    private final Provider<MyDraftModel> modelProvider;

    public MyDraftModuleProvideModelFactory(MyDraftModule module, Provider<MyDraftModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MyDraftModuleProvideModelFactory create(MyDraftModule module, Provider<MyDraftModel> modelProvider) {
        return new MyDraftModuleProvideModelFactory(module, modelProvider);
    }

    public static MyDraftContract.Model provideModel(MyDraftModule module, MyDraftModel model) {
        // Throws NullPointerException if the provides method returns null, which here means the
        // model argument was null.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public MyDraftContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
