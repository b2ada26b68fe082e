/*
 * Adapts ColumnOrderModule to Dagger's Factory interface, so a component can pull the contract's
 * View through get(), which routes to the static provideView.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.ColumnOrderContract;

/**
 * Supplies the view held by ColumnOrderModule on each get(); nothing is cached here.
 */
public final class ColumnOrderViewFactory implements Factory<ColumnOrderContract.View> {
    /**
     * Set once at construction; provideView() is read from this module on every get().
     */
    private final ColumnOrderModule module;

    public ColumnOrderViewFactory(ColumnOrderModule module) {
        this.module = module;
    }

    public static ColumnOrderViewFactory create(ColumnOrderModule module) {
        return new ColumnOrderViewFactory(module);
    }

    public static ColumnOrderContract.View provideView(ColumnOrderModule module) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // missing view fails here.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ColumnOrderContract.View get() {
        return provideView(module);
    }
}
