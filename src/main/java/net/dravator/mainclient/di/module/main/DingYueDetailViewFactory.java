/*
 * Wraps DingYueDetailModule as a Dagger Factory, so the component reads its View through get(),
 * which delegates to the static provideView.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.DingYueDetailContract;

/**
 * Supplies the view held by DingYueDetailModule on each get(); nothing is cached here.
 */
public final class DingYueDetailViewFactory implements Factory<DingYueDetailContract.View> {
    /**
     * Fixed at construction; get() reads its view again every time.
     */
    private final DingYueDetailModule module;

    public DingYueDetailViewFactory(DingYueDetailModule module) {
        this.module = module;
    }

    public static DingYueDetailViewFactory create(DingYueDetailModule module) {
        return new DingYueDetailViewFactory(module);
    }

    public static DingYueDetailContract.View provideView(DingYueDetailModule module) {
        // Throws NullPointerException when the module holds a null view, instead of letting null
        // reach an injection site.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public DingYueDetailContract.View get() {
        return provideView(module);
    }
}
