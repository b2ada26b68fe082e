/*
 * Hands out the local sub-list View held by a LocalSubListModule, failing fast if it is null. The
 * module reference is final and set once, and each get() reads the module afresh.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.LocalSubListContract;

public final class LocalSubListViewFactory implements Factory<LocalSubListContract.View> {
    private final LocalSubListModule module;

    public LocalSubListViewFactory(LocalSubListModule module) {
        this.module = module;
    }

    @Override
    public LocalSubListContract.View get() {
        // Routes through proxyProvideView so the instance and static paths share the same null
        // check.
        return proxyProvideView(module);
    }

    public static LocalSubListViewFactory create(LocalSubListModule module) {
        return new LocalSubListViewFactory(module);
    }

    public static LocalSubListContract.View proxyProvideView(LocalSubListModule instance) {
        // Throws a NullPointerException when the module was constructed with a null view.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

}
