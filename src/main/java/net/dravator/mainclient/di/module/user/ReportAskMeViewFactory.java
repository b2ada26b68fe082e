/*
 * Supplies the ReportAskMeContract.View from a ReportAskMeModule. get forwards to the static
 * provideView, which asks the module for the view and rejects null.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.ReportAskMeContract;

public final class ReportAskMeViewFactory
        implements Factory<ReportAskMeContract.View> {
    /**
     * Named component, but it holds the module, whose provideView is the only source of the view.
     */
    private final ReportAskMeModule component;

    public ReportAskMeViewFactory(ReportAskMeModule component) {
        this.component = component;
    }

    public static ReportAskMeViewFactory create(ReportAskMeModule component) {
        return new ReportAskMeViewFactory(component);
    }

    public static ReportAskMeContract.View provideView(ReportAskMeModule component) {
        // A null view from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(component.provideView());
    }

    @Override
    public ReportAskMeContract.View get() {
        return provideView(component);
    }
}
