/*
 * Gives out the SpecialAreaCollection view its module was built with, through a null check that
 * throws NullPointerException if the view is missing.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaCollectionContract;

public final class SpecialAreaCollectionViewFactory implements Factory<SpecialAreaCollectionContract.View> {
    private final SpecialAreaCollectionModule module;

    public SpecialAreaCollectionViewFactory(SpecialAreaCollectionModule specialAreaCollectionModule) {
        this.module = specialAreaCollectionModule;
    }

    public static SpecialAreaCollectionViewFactory create(SpecialAreaCollectionModule specialAreaCollectionModule) {
        return new SpecialAreaCollectionViewFactory(specialAreaCollectionModule);
    }

    /**
     * Calls the module's provideView directly; since no state is held beyond the module, get() and
     * this static form return the same object for the same module.
     */
    public static SpecialAreaCollectionContract.View provideView(SpecialAreaCollectionModule specialAreaCollectionModule) {
        return Preconditions.checkNotNullFromProvides(specialAreaCollectionModule.provideView());
    }

    @Override // javax.inject.Provider
    public SpecialAreaCollectionContract.View get() {
        return provideView(this.module);
    }
}
