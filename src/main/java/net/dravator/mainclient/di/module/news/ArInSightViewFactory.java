/*
 * Hands out the view held by an ArInSightModule, rejecting null with a NullPointerException so
 * that a module built without a view fails at injection.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.ArInSightContract;

public final class ArInSightViewFactory implements Factory<ArInSightContract.View> {
    private final ArInSightModule module;

    public ArInSightViewFactory(ArInSightModule arInSightModule) {
        this.module = arInSightModule;
    }

    public static ArInSightViewFactory create(ArInSightModule arInSightModule) {
        return new ArInSightViewFactory(arInSightModule);
    }

    public static ArInSightContract.View provideView(ArInSightModule arInSightModule) {
        return Preconditions.checkNotNullFromProvides(arInSightModule.provideView());
    }

    /**
     * Each call reads the module again, so it returns whatever view the module was constructed
     * with.
     */
    @Override // javax.inject.Provider
    public ArInSightContract.View get() {
        return provideView(this.module);
    }
}
