/*
 * Supplies the quick report View straight from the GlobalQuickReportModule it wraps, after
 * checking that it is not null. Each get() calls the module again; this class stores nothing but
 * the module.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.GlobalQuickReportContract;

public final class GlobalQuickReportViewFactory implements Factory<GlobalQuickReportContract.View> {
    private final GlobalQuickReportModule module;

    public GlobalQuickReportViewFactory(GlobalQuickReportModule module) {
        this.module = module;
    }

    @Override
    public GlobalQuickReportContract.View get() {
        return proxyProvideView(module);
    }

    public static GlobalQuickReportViewFactory create(GlobalQuickReportModule module) {
        return new GlobalQuickReportViewFactory(module);
    }

    public static GlobalQuickReportContract.View proxyProvideView(GlobalQuickReportModule instance) {
        // A null view stored in the module makes this throw a NullPointerException rather than
        // inject null.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

}
