/*
 * Binds the splash view and model for injection. provideView returns the view fixed at
 * construction, and provideModel exposes an injected SplashModel as SplashContract.Model. Both
 * bindings are marked SessionScope rather than PageScope.
 */
package net.dravator.mainclient.di.module.sysconfig;

import net.dravator.mainclient.mvp.contract.sysconfig.SplashContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.SplashModel;
import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

@Module
public class SplashModule {
    private SplashContract.View view;

    /**
     * 构造
     *
     * @param view view
     */
    public SplashModule(SplashContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    SplashContract.Model provideModel(SplashModel model) {
        return model;
    }

    @SessionScope
    @Provides
    SplashContract.View provideView() {
        return this.view;
    }
}
