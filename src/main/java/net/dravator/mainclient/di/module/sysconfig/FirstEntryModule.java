/*
 * Binds the first-entry view and model for injection. provideView returns the view handed to the
 * constructor, and provideModel exposes an injected FirstEntryModel as FirstEntryContract.Model.
 * Both bindings carry PageScope.
 */
package net.dravator.mainclient.di.module.sysconfig;

import net.dravator.mainclient.mvp.contract.sysconfig.FirstEntryContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.FirstEntryModel;
import dagger.Module;
import dagger.Provides;
import scope.PageScope;

@Module
public class FirstEntryModule {
    private FirstEntryContract.View view;

    /**
     * 构造
     *
     * @param view view
     */
    public FirstEntryModule(FirstEntryContract.View view) {
        this.view = view;
    }

    @PageScope
    @Provides
    FirstEntryContract.Model provideModel(FirstEntryModel model) {
        return model;
    }

    @PageScope
    @Provides
    FirstEntryContract.View provideView() {
        return this.view;
    }
}
