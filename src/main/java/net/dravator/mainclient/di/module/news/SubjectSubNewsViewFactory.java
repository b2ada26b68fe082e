/*
 * Returns the subject sub-news View kept in a SubjectSubNewsModule, checked for null. The only
 * state is the module reference, and each get() asks the module again.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.news.SubjectSubNewsContract;

public final class SubjectSubNewsViewFactory implements Factory<SubjectSubNewsContract.View> {
    private final SubjectSubNewsModule module;

    public SubjectSubNewsViewFactory(SubjectSubNewsModule module) {
        this.module = module;
    }

    @Override
    public SubjectSubNewsContract.View get() {
        // Delegates so the null check is written once and shared with static callers.
        return proxyProvideView(module);
    }

    public static SubjectSubNewsViewFactory create(SubjectSubNewsModule module) {
        return new SubjectSubNewsViewFactory(module);
    }

    public static SubjectSubNewsContract.View proxyProvideView(SubjectSubNewsModule instance) {
        // If the module was built with a null view, this throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

}
