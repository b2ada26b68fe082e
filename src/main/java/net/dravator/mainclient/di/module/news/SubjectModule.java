/*
 * Binds the subject contract: it returns the View it was built with and offers the injected
 * SubjectModel as the Model interface, both scoped to the session.
 */
package net.dravator.mainclient.di.module.news;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.news.SubjectContract;
import net.dravator.mainclient.mvp.model.data.news.SubjectModel;
import scope.SessionScope;

@Module
public class SubjectModule {
    /**
     * Only the constructor assigns this field, so provideView always returns what was passed in.
     */
    private SubjectContract.View view;

    public SubjectModule(SubjectContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    SubjectContract.Model provideModel(SubjectModel model) {
        return model;
    }

    @Provides
    @SessionScope
    SubjectContract.View provideView() {
        return view;
    }
}
