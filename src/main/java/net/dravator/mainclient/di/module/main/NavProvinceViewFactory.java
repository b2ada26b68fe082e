/*
 * Offers NavProvinceModule's View as a Dagger Factory; get() goes through the static provideView
 * with the module given at construction.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.NavProvinceContract;

/**
 * Supplies the view held by NavProvinceModule on each get(); nothing is cached here.
 */
public final class NavProvinceViewFactory implements Factory<NavProvinceContract.View> {
    private final NavProvinceModule module;

    public NavProvinceViewFactory(NavProvinceModule module) {
        this.module = module;
    }

    public static NavProvinceViewFactory create(NavProvinceModule module) {
        return new NavProvinceViewFactory(module);
    }

    public static NavProvinceContract.View provideView(NavProvinceModule module) {
        // A null view stored in the module is turned into a NullPointerException at this point.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public NavProvinceContract.View get() {
        return provideView(module);
    }
}
