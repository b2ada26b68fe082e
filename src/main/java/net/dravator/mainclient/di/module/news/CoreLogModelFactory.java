/*
 * Produces CoreLogContract.Model on each get() by pulling a CoreLogModel from the supplied
 * provider and routing it through CoreLogModule.provideModel, which returns it unchanged.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.news.CoreLogContract;
import net.dravator.mainclient.mvp.model.data.news.CoreLogModel;

public final class CoreLogModelFactory implements Factory<CoreLogContract.Model> {
    private final CoreLogModule module;
    /**
     * Consulted on every get(); any reuse of one model comes from this provider, not from the
     * factory.
     */
    private final Provider<CoreLogModel> modelProvider;

    public CoreLogModelFactory(CoreLogModule coreLogModule, Provider<CoreLogModel> provider) {
        this.module = coreLogModule;
        this.modelProvider = provider;
    }

    public static CoreLogModelFactory create(CoreLogModule coreLogModule, Provider<CoreLogModel> provider) {
        return new CoreLogModelFactory(coreLogModule, provider);
    }

    /**
     * Static so callers that hold a module and a model can skip the factory; a null from the
     * module method ends in a NullPointerException.
     */
    public static CoreLogContract.Model provideModel(CoreLogModule coreLogModule, CoreLogModel coreLogModel) {
        return Preconditions.checkNotNullFromProvides(coreLogModule.provideModel(coreLogModel));
    }

    @Override // javax.inject.Provider
    public CoreLogContract.Model get() {
        return provideModel(this.module, this.modelProvider.get());
    }
}
