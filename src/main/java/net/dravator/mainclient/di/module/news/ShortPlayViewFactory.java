/*
 * Supplies ShortPlayContract.View straight from a ShortPlayModule, adding only a null check.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.ShortPlayContract;

public final class ShortPlayViewFactory implements Factory<ShortPlayContract.View> {
    private final ShortPlayModule module;

    public ShortPlayViewFactory(ShortPlayModule shortPlayModule) {
        this.module = shortPlayModule;
    }

    public static ShortPlayViewFactory create(ShortPlayModule shortPlayModule) {
        return new ShortPlayViewFactory(shortPlayModule);
    }

    /**
     * A module constructed with a null view passes that null to checkNotNullFromProvides, which
     * throws NullPointerException at injection time.
     */
    public static ShortPlayContract.View provideView(ShortPlayModule shortPlayModule) {
        return Preconditions.checkNotNullFromProvides(shortPlayModule.provideView());
    }

    @Override // javax.inject.Provider
    public ShortPlayContract.View get() {
        return provideView(this.module);
    }
}
