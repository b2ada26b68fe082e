/*
 * Serves the view held by BindAndUpdatePhoneModule as a Factory. get() goes through the static
 * provideView, which reads the view from the module and throws if it is null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.BindAndUpdatePhoneContract;

/**
 * Supplies the view held by BindAndUpdatePhoneModule on each get(); nothing is cached here.
 */
public final class BindAndUpdatePhoneViewFactory implements Factory<BindAndUpdatePhoneContract.View> {
    private final BindAndUpdatePhoneModule module;

    public BindAndUpdatePhoneViewFactory(BindAndUpdatePhoneModule module) {
        this.module = module;
    }

    public static BindAndUpdatePhoneViewFactory create(BindAndUpdatePhoneModule module) {
        return new BindAndUpdatePhoneViewFactory(module);
    }

    public static BindAndUpdatePhoneContract.View provideView(BindAndUpdatePhoneModule module) {
        // NullPointerException is raised here when the module was built with a null view.
        // Otherwise the same view object is returned on every call for a given module.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public BindAndUpdatePhoneContract.View get() {
        return provideView(module);
    }
}
