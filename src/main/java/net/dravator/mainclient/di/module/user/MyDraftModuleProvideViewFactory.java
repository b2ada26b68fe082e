/*
 * Supplies the view held by MyDraftModule through a Factory. get() delegates to the static
 * provideView, which reads the module's view and fails on null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.MyDraftContract;

/**
 * Supplies the view held by MyDraftModule on each get(); nothing is cached here.
 */
public final class MyDraftModuleProvideViewFactory implements Factory<MyDraftContract.View> {
    private final MyDraftModule module;

    public MyDraftModuleProvideViewFactory(MyDraftModule module) {
        this.module = module;
    }

    public static MyDraftModuleProvideViewFactory create(MyDraftModule module) {
        return new MyDraftModuleProvideViewFactory(module);
    }

    public static MyDraftContract.View provideView(MyDraftModule module) {
        // Raises NullPointerException if the module was given a null view. Otherwise repeated
        // calls for one module return the same view.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public MyDraftContract.View get() {
        return provideView(module);
    }
}
