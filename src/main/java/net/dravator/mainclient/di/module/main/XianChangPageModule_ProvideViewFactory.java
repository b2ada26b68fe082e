/*
 * Exposes XianChangPageModule's View through Dagger's Factory interface; every get() asks the
 * module again via the static provideView.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.main.XianChangPageContract;

/**
 * Supplies the view held by XianChangPageModule on each get(); nothing is cached here.
 */
public final class XianChangPageModule_ProvideViewFactory implements Factory<XianChangPageContract.View> {
    private final XianChangPageModule module;

    public XianChangPageModule_ProvideViewFactory(XianChangPageModule module) {
        this.module = module;
    }

    public static XianChangPageModule_ProvideViewFactory create(XianChangPageModule module) {
        return new XianChangPageModule_ProvideViewFactory(module);
    }

    public static XianChangPageContract.View provideView(XianChangPageModule module) {
        // XianChangPageModule.provideView returns its field, so this throws NullPointerException
        // only when the module was built with a null view.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public XianChangPageContract.View get() {
        return provideView(module);
    }
}
