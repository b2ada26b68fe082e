/*
 * Gives Dagger the youth news list View from the YouthNewsListModule that was constructed with it.
 * Each get() calls the module's provide method again rather than storing the view here.
 */
package net.dravator.mainclient.di.module.youth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.youth.YouthNewsListContract;

public final class YouthNewsListViewFactory
        implements Factory<YouthNewsListContract.View> {
    private final  YouthNewsListModule module;


    public YouthNewsListViewFactory(YouthNewsListModule module) {
        this.module = module;
    }

    public static YouthNewsListViewFactory create(
            YouthNewsListModule module) {
        return new YouthNewsListViewFactory(module);
    }

    public static YouthNewsListContract.View proxyProvideView(
            YouthNewsListModule instance) {
        // Throws if the module holds a null view.
        return Preconditions.checkNotNullFromProvides(instance.provideYouthNewsListView());
    }

    @Override
    public YouthNewsListContract.View get() {
        return proxyProvideView(module);
    }
}
