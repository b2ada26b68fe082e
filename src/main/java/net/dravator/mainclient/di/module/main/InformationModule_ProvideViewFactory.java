/*
 * Wraps an InformationModule so that each get() returns the View it was built with.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.main.InformationContract;

public final class InformationModule_ProvideViewFactory implements Factory<InformationContract.View> {
    private final InformationModule module;

    public InformationModule_ProvideViewFactory(InformationModule module) {
        this.module = module;
    }

    public static InformationModule_ProvideViewFactory create(InformationModule module) {
        return new InformationModule_ProvideViewFactory(module);
    }

    public static InformationContract.View provideView(InformationModule instance) {
        // Because provideView just returns the stored field, a null passed to the module
        // constructor surfaces here as a NullPointerException from checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public InformationContract.View get() {
        return provideView(module);
    }
}
