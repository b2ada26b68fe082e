/*
 * Exposes the view kept by MyOrderModule as a Factory. get() calls the static provideView, which
 * reads the module's field and refuses null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.MyOrderContract;

/**
 * Supplies the view held by MyOrderModule on each get(); nothing is cached here.
 */
public final class MyOrderModuleProvideViewFactory implements Factory<MyOrderContract.View> {
    private final MyOrderModule module;

    public MyOrderModuleProvideViewFactory(MyOrderModule module) {
        this.module = module;
    }

    public static MyOrderModuleProvideViewFactory create(MyOrderModule module) {
        return new MyOrderModuleProvideViewFactory(module);
    }

    public static MyOrderContract.View provideView(MyOrderModule module) {
        // NullPointerException is raised here when the module holds a null view. Otherwise each
        // call returns the view the module was constructed with.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public MyOrderContract.View get() {
        return provideView(module);
    }
}
