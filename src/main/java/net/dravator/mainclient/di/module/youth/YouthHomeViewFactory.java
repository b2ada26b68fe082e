/*
 * Gives Dagger the youth home View by reading it from the YouthHomeModule that holds it. Nothing
 * is cached here, so each get() defers to the module's provide method.
 */
package net.dravator.mainclient.di.module.youth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.youth.YouthHomeContract;

public final class YouthHomeViewFactory
        implements Factory<YouthHomeContract.View> {
    private final  YouthHomeModule module;


    public YouthHomeViewFactory(YouthHomeModule module) {
        this.module = module;
    }

    public static YouthHomeViewFactory create(
            YouthHomeModule module) {
        return new YouthHomeViewFactory(module);
    }

    public static YouthHomeContract.View proxyProvideView(
            YouthHomeModule instance) {
        // Throws if the module was built with a null view.
        return Preconditions.checkNotNullFromProvides(instance.provideYouthHomeView());
    }

    @Override
    public YouthHomeContract.View get() {
        return proxyProvideView(module);
    }
}
