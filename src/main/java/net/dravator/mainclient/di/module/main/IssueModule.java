/*
 * Provides the issue screen's View, fixed at construction, and its Model, an IssueModel instance
 * obtained from the graph and exposed as IssueContract.Model.
 */
package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;
import net.dravator.mainclient.mvp.contract.main.IssueContract;
import net.dravator.mainclient.mvp.model.data.main.IssueModel;

@Module
public class IssueModule {
    /**
     * Set once by the constructor and never reassigned; provideView returns it as is.
     */
    private IssueContract.View view;

    /**
     * 构建IssueModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public IssueModule(IssueContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    IssueContract.View provideView() {
        return view;
    }

    @SessionScope
    @Provides
    IssueContract.Model provideModel(IssueModel model) {
        return model;
    }
}
