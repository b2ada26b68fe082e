/*
 * Reads SpecialAreaHotContract.View out of a SpecialAreaHotModule on each get(), adding a null
 * check.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.SpecialAreaHotContract;

public final class SpecialAreaHotViewFactory implements Factory<SpecialAreaHotContract.View> {
    private final SpecialAreaHotModule module;

    public SpecialAreaHotViewFactory(SpecialAreaHotModule specialAreaHotModule) {
        this.module = specialAreaHotModule;
    }

    /**
     * Equivalent to the constructor.
     */
    public static SpecialAreaHotViewFactory create(SpecialAreaHotModule specialAreaHotModule) {
        return new SpecialAreaHotViewFactory(specialAreaHotModule);
    }

    /**
     * A NullPointerException here means the module was constructed with a null view; otherwise the
     * module's single stored view is returned every time.
     */
    public static SpecialAreaHotContract.View provideView(SpecialAreaHotModule specialAreaHotModule) {
        return Preconditions.checkNotNullFromProvides(specialAreaHotModule.provideView());
    }

    @Override // javax.inject.Provider
    public SpecialAreaHotContract.View get() {
        return provideView(this.module);
    }
}
