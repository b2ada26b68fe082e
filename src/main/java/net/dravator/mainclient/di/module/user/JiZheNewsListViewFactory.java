/*
 * Wraps JiZheNewsListModule.provideView as a Factory for JiZheNewsListContract.View. get() calls
 * the static provideView, which takes the module's result and rejects null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.JiZheNewsListContract;

/**
 * Supplies the view held by JiZheNewsListModule on each get(); nothing is cached here.
 */
public final class JiZheNewsListViewFactory implements Factory<JiZheNewsListContract.View> {
    private final JiZheNewsListModule module;

    public JiZheNewsListViewFactory(JiZheNewsListModule module) {
        this.module = module;
    }

    public static JiZheNewsListViewFactory create(JiZheNewsListModule module) {
        return new JiZheNewsListViewFactory(module);
    }

    public static JiZheNewsListContract.View provideView(JiZheNewsListModule module) {
        // Throws NullPointerException when the module's provideView returns null, so a missing
        // view is caught at injection time.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public JiZheNewsListContract.View get() {
        return provideView(module);
    }
}
