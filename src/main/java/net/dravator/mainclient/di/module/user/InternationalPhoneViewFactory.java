/*
 * Supplies the InternationalPhoneContract.View stored in an InternationalPhoneModule. get calls
 * the static provideView, which reads the module's view through its provideView.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.InternationalPhoneContract;

public final class InternationalPhoneViewFactory
        implements Factory<InternationalPhoneContract.View> {
    private final InternationalPhoneModule module;

    public InternationalPhoneViewFactory(InternationalPhoneModule module) {
        this.module = module;
    }

    public static InternationalPhoneViewFactory create(InternationalPhoneModule module) {
        return new InternationalPhoneViewFactory(module);
    }

    public static InternationalPhoneContract.View provideView(InternationalPhoneModule module) {
        // checkNotNullFromProvides throws NullPointerException when the module was built with a
        // null view, so the failure shows up at injection time.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public InternationalPhoneContract.View get() {
        return provideView(module);
    }
}
