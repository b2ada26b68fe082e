/*
 * Dagger module for the youth news list screen: it keeps the View given at construction and offers
 * it, plus the concrete YouthNewsListModel as the contract Model, under SessionScope.
 */
package net.dravator.mainclient.di.module.youth;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.youth.YouthNewsListContract;
import net.dravator.mainclient.mvp.model.data.youth.YouthNewsListModel;

@Module
public class YouthNewsListModule {

    private YouthNewsListContract.View view;

    /**
     * 构建YouthNewsListModule时,将View的实现类传进来
     */
    public YouthNewsListModule(YouthNewsListContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    YouthNewsListContract.View provideYouthNewsListView() {
        return this.view;
    }


    @SessionScope
    @Provides
    YouthNewsListContract.Model provideYouthNewsListModel(YouthNewsListModel model) {
        return model;
    }


}
