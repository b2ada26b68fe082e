/*
 * Binds the Suggest screen's view, supplied at construction, and maps the injected SuggestModel
 * onto SuggestContract.Model, each cached per SessionScope component.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.user.SuggestContract;
import net.dravator.mainclient.mvp.model.data.user.SuggestModel;

@Module
public class SuggestModule {
    /**
     * Never reassigned after the constructor; provideView returns this reference.
     */
    private SuggestContract.View mView;

    public SuggestModule(SuggestContract.View view) {
        this.mView = view;
    }

    @Provides
    @SessionScope
    SuggestContract.Model bindModel(SuggestModel model) {
        return model;
    }

    @Provides
    @SessionScope
    SuggestContract.View provideView() {
        return mView;
    }
}
