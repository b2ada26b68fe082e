/*
 * Supplies RelativeLiveContract.Model by fetching a RelativeLiveModel from the injected provider
 * and handing it to RelativeLiveModule.provideModel, which returns it unchanged as the contract
 * type. get() delegates to the static provideModel.
 */
package net.dravator.mainclient.di.module.live;

import javax.inject.Provider;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.RelativeLiveContract;
import net.dravator.mainclient.mvp.model.data.live.RelativeLiveModel;

public final class RelativeLiveModelFactory implements Factory<RelativeLiveContract.Model> {
    private final RelativeLiveModule module;

    private final Provider<RelativeLiveModel> modelProvider;

    public RelativeLiveModelFactory(RelativeLiveModule module, Provider<RelativeLiveModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static RelativeLiveModelFactory create(RelativeLiveModule module, Provider<RelativeLiveModel> modelProvider) {
        return new RelativeLiveModelFactory(module, modelProvider);
    }

    public static RelativeLiveContract.Model provideModel(RelativeLiveModule module, RelativeLiveModel model) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public RelativeLiveContract.Model get() {
        // modelProvider is asked on every call, since this factory holds no instance.
        return provideModel(module, modelProvider.get());
    }
}
