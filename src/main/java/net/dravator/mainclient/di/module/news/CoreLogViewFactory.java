/*
 * Returns the view stored in a CoreLogModule, checked for null each time get() runs.
 */
package net.dravator.mainclient.di.module.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.news.CoreLogContract;

public final class CoreLogViewFactory implements Factory<CoreLogContract.View> {
    private final CoreLogModule module;

    public CoreLogViewFactory(CoreLogModule coreLogModule) {
        this.module = coreLogModule;
    }

    public static CoreLogViewFactory create(CoreLogModule coreLogModule) {
        return new CoreLogViewFactory(coreLogModule);
    }

    /**
     * A module built with a null view makes this throw NullPointerException, so the fault shows up
     * at injection instead of in later view calls.
     */
    public static CoreLogContract.View provideView(CoreLogModule coreLogModule) {
        return Preconditions.checkNotNullFromProvides(coreLogModule.provideView());
    }

    @Override // javax.inject.Provider
    public CoreLogContract.View get() {
        return provideView(this.module);
    }
}
