/*
 * Creates IssueContract.Model values: get() takes an IssueModel from the provider, hands it to
 * IssueModule.provideModel, and checks the result is not null.
 */
package net.dravator.mainclient.di.module.main;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.main.IssueContract;
import net.dravator.mainclient.mvp.model.data.main.IssueModel;

public final class IssueModule_ProvideModelFactory implements Factory<IssueContract.Model> {
    private final IssueModule module;
    private final Provider<IssueModel> modelProvider;

    public IssueModule_ProvideModelFactory(IssueModule module, Provider<IssueModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static IssueModule_ProvideModelFactory create(IssueModule module, Provider<IssueModel> modelProvider) {
        return new IssueModule_ProvideModelFactory(module, modelProvider);
    }

    public static IssueContract.Model provideModel(IssueModule instance, IssueModel model) {
        // The module method returns its argument unchanged, so a null here can only come from the
        // model argument, and it triggers NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }

    @Override
    public IssueContract.Model get() {
        // The provider is consulted on every call.
        return provideModel(module, modelProvider.get());
    }
}
