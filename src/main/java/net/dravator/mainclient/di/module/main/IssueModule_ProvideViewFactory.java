/*
 * Returns the View held by an IssueModule on every get(), after a non-null check.
 */
package net.dravator.mainclient.di.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.dravator.mainclient.mvp.contract.main.IssueContract;

public final class IssueModule_ProvideViewFactory implements Factory<IssueContract.View> {
    private final IssueModule module;

    public IssueModule_ProvideViewFactory(IssueModule module) {
        this.module = module;
    }

    public static IssueModule_ProvideViewFactory create(IssueModule module) {
        return new IssueModule_ProvideViewFactory(module);
    }

    public static IssueContract.View provideView(IssueModule instance) {
        // A module constructed with a null view makes this throw NullPointerException on first
        // lookup rather than handing null to callers.
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }

    @Override
    public IssueContract.View get() {
        return provideView(module);
    }
}
