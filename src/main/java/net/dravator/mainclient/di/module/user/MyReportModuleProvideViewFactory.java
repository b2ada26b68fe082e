/*
 * Hands out the view held by MyReportModule as a Factory. get() routes through the static
 * provideView, which reads the view from the module and checks it for null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.MyReportContract;

/**
 * Supplies the view held by MyReportModule on each get(); nothing is cached here.
 */
public final class MyReportModuleProvideViewFactory implements Factory<MyReportContract.View> {
    private final MyReportModule module;

    public MyReportModuleProvideViewFactory(MyReportModule module) {
        this.module = module;
    }

    public static MyReportModuleProvideViewFactory create(MyReportModule module) {
        return new MyReportModuleProvideViewFactory(module);
    }

    public static MyReportContract.View provideView(MyReportModule module) {
        // Throws NullPointerException if the module was built with a null view. The module's field
        // is only set by its constructor, so every call returns the same view.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public MyReportContract.View get() {
        return provideView(module);
    }
}
