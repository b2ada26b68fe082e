/*
 * Supplies the ExchangeRecordContract.View held by an ExchangeRecordModule. get delegates to the
 * static provideView, which asks the module for the view and uses Preconditions to reject a null
 * result.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.ExchangeRecordContract;

public final class ExchangeRecordViewFactory
        implements Factory<ExchangeRecordContract.View> {
    /**
     * Despite its name this holds the module, not a component, and it is the only source of the
     * view.
     */
    private final ExchangeRecordModule component;

    public ExchangeRecordViewFactory(ExchangeRecordModule component) {
        this.component = component;
    }

    public static ExchangeRecordViewFactory create(ExchangeRecordModule component) {
        return new ExchangeRecordViewFactory(component);
    }

    public static ExchangeRecordContract.View provideView(ExchangeRecordModule component) {
        return Preconditions.checkNotNullFromProvides(component.provideView());
    }

    @Override
    public ExchangeRecordContract.View get() {
        return provideView(component);
    }
}
