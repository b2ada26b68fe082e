/*
 * Supplies the special area timeline Model. get() fetches a SpecialAreaTimelineModel from the
 * provider, forwards it to SpecialAreaTimelineModule.provideModel and checks the returned value is
 * not null. The module and the provider are final fields set once, and no result is cached, so
 * each get() repeats both calls.
 */
package net.dravator.mainclient.di.module.news;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.SpecialAreaTimelineContract;
import net.dravator.mainclient.mvp.model.data.news.SpecialAreaTimelineModel;

public final class SpecialAreaTimelineModelFactory implements Factory<SpecialAreaTimelineContract.Model> {
    private final SpecialAreaTimelineModule module;
    /**
     * Whether get() yields a new model or a shared one is decided by this provider, not by the
     * factory.
     */
    private final Provider<SpecialAreaTimelineModel> modelProvider;

    public SpecialAreaTimelineModelFactory(
            SpecialAreaTimelineModule module, Provider<SpecialAreaTimelineModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SpecialAreaTimelineContract.Model get() {
        // Java evaluates modelProvider.get() before proxyProvideModel runs, so the model exists
        // before the module sees it.
        return proxyProvideModel(module, modelProvider.get());
    }

    public static SpecialAreaTimelineModelFactory create(
            SpecialAreaTimelineModule module, Provider<SpecialAreaTimelineModel> modelProvider) {
        return new SpecialAreaTimelineModelFactory(module, modelProvider);
    }

    public static SpecialAreaTimelineContract.Model proxyProvideModel(
            SpecialAreaTimelineModule instance, SpecialAreaTimelineModel model) {
        // A null from the module method becomes a NullPointerException instead of reaching the
        // injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideModel(model));
    }
}
