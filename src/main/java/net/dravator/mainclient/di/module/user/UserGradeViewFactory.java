/*
 * Adapts UserGradeModule.provideView to Dagger's Factory, returning the view given to the module's
 * constructor.
 */
package net.dravator.mainclient.di.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dravator.mainclient.mvp.contract.user.UserGradeContract;

/**
 * Supplies the view held by UserGradeModule on each get(); nothing is cached here.
 */
public final class UserGradeViewFactory implements Factory<UserGradeContract.View> {
    /**
     * Must be non-null, since get() calls through it.
     */
    private final UserGradeModule module;

    public UserGradeViewFactory(UserGradeModule module) {
        this.module = module;
    }

    public static UserGradeViewFactory create(UserGradeModule module) {
        return new UserGradeViewFactory(module);
    }

    public static UserGradeContract.View provideView(UserGradeModule module) {
        // A null view stored in the module makes checkNotNullFromProvides throw
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }

    @Override
    public UserGradeContract.View get() {
        return provideView(module);
    }
}
