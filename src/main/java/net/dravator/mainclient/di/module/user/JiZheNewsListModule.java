/*
 * Exposes the JiZheNewsList view given at construction and binds the concrete JiZheNewsListModel
 * to its contract, both cached per SessionScope component.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.user.JiZheNewsListContract;
import net.dravator.mainclient.mvp.model.data.user.JiZheNewsListModel;

@Module
public class JiZheNewsListModule {
    /**
     * Set once in the constructor and returned as is; the module never creates a view itself.
     */
    private JiZheNewsListContract.View view;

    public JiZheNewsListModule(JiZheNewsListContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    JiZheNewsListContract.Model bindModel(JiZheNewsListModel model){
        return model;
    }

    @Provides
    @SessionScope
    JiZheNewsListContract.View provideView(){
        return view;
    }
}
