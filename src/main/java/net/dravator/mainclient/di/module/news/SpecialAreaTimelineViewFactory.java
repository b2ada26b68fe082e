/*
 * Hands out the special area timeline View held by a SpecialAreaTimelineModule, after a null
 * check. The module is its only state, and each get() calls provideView again rather than
 * remembering the result.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.SpecialAreaTimelineContract;

public final class SpecialAreaTimelineViewFactory implements Factory<SpecialAreaTimelineContract.View> {
    private final SpecialAreaTimelineModule module;

    public SpecialAreaTimelineViewFactory(SpecialAreaTimelineModule module) {
        this.module = module;
    }

    @Override
    public SpecialAreaTimelineContract.View get() {
        // Uses the static helper so instance and static callers share the same check.
        return proxyProvideView(module);
    }

    public static SpecialAreaTimelineViewFactory create(SpecialAreaTimelineModule module) {
        return new SpecialAreaTimelineViewFactory(module);
    }

    public static SpecialAreaTimelineContract.View proxyProvideView(
            SpecialAreaTimelineModule instance) {
        // checkNotNullFromProvides throws a NullPointerException if the module was built with a
        // null view.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
