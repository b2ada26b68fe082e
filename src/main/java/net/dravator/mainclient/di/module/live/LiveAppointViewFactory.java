/*
 * Supplies LiveAppointContract.View by reading the View stored in LiveAppointModule. Both get()
 * and the static provideView reject a null View through checkNotNullFromProvides.
 */
package net.dravator.mainclient.di.module.live;

import dagger.internal.Factory;
import net.dravator.mainclient.mvp.contract.live.LiveAppointContract;

public final class LiveAppointViewFactory implements Factory<LiveAppointContract.View> {
    private final LiveAppointModule module;

    public LiveAppointViewFactory(LiveAppointModule module) {
        this.module = module;
    }

    public static LiveAppointViewFactory create(LiveAppointModule module) {
        return new LiveAppointViewFactory(module);
    }

    public static LiveAppointContract.View provideView(LiveAppointModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public LiveAppointContract.View get() {
        // Reads the module again on each call; nothing is stored here.
        return provideView(module);
    }
}
