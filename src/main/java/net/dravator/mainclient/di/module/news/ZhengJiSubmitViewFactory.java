/*
 * Fetches ZhengJiSubmitContract.View from a ZhengJiSubmitModule each time get() is called, adding
 * the null check the module itself lacks.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.ZhengJiSubmitContract;

public final class ZhengJiSubmitViewFactory implements Factory<ZhengJiSubmitContract.View> {
    private final ZhengJiSubmitModule module;

    public ZhengJiSubmitViewFactory(ZhengJiSubmitModule zhengJiSubmitModule) {
        this.module = zhengJiSubmitModule;
    }

    public static ZhengJiSubmitViewFactory create(ZhengJiSubmitModule zhengJiSubmitModule) {
        return new ZhengJiSubmitViewFactory(zhengJiSubmitModule);
    }

    /**
     * A module built with a null view makes this throw NullPointerException, so the missing view
     * surfaces when it is injected.
     */
    public static ZhengJiSubmitContract.View provideView(ZhengJiSubmitModule zhengJiSubmitModule) {
        return Preconditions.checkNotNullFromProvides(zhengJiSubmitModule.provideView());
    }

    @Override // javax.inject.Provider
    public ZhengJiSubmitContract.View get() {
        return provideView(this.module);
    }
}
