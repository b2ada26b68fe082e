/*
 * Provides the subject View by reading it from a SubjectModule and checking it is not null;
 * nothing is cached, so every get() calls the module.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.SubjectContract;

public final class SubjectViewFactory implements Factory<SubjectContract.View> {
    private final SubjectModule module;

    public SubjectViewFactory(SubjectModule module) {
        this.module = module;
    }

    @Override
    public SubjectContract.View get() {
        // Shares the static helper's null check instead of repeating it.
        return proxyProvideView(module);
    }

    public static SubjectViewFactory create(SubjectModule module) {
        return new SubjectViewFactory(module);
    }

    public static SubjectContract.View proxyProvideView(SubjectModule instance) {
        // A null view in the module leads to a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

}
