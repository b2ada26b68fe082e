/*
 * Makes ChooseCityModule's view available as a Factory. get() delegates to the static provideView,
 * which reads the module's stored view each time and throws NullPointerException if it is null.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.ChooseCityContract;

/**
 * Supplies the view held by ChooseCityModule on each get(); nothing is cached here.
 */
public final class ChooseCityViewFactory implements Factory<ChooseCityContract.View> {
    /**
     * Set once; one factory per module.
     */
    private final ChooseCityModule module;

    public ChooseCityViewFactory(ChooseCityModule module) {
        this.module = module;
    }

    public static ChooseCityViewFactory create(ChooseCityModule module) {
        return new ChooseCityViewFactory(module);
    }

    public static ChooseCityContract.View provideView(ChooseCityModule module) {
        // The null check runs on every call.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public ChooseCityContract.View get() {
        return provideView(module);
    }
}
