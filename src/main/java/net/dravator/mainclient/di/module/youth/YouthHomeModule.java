/*
 * Dagger module for the youth home screen that offers the View passed to its constructor and the
 * concrete YouthHomeModel as the contract Model, both under PageScope.
 */
package net.dravator.mainclient.di.module.youth;

import dagger.Module;
import dagger.Provides;
import scope.PageScope;

import net.dravator.mainclient.mvp.contract.youth.YouthHomeContract;
import net.dravator.mainclient.mvp.model.data.youth.YouthHomeModel;

@Module
public class YouthHomeModule {

    private YouthHomeContract.View view;

    /**
     * 构建YouthHomeModule时,将View的实现类传进来
     */
    public YouthHomeModule(YouthHomeContract.View view) {
        this.view = view;
    }

    @PageScope
    @Provides
    YouthHomeContract.View provideYouthHomeView() {
        return this.view;
    }


    @PageScope
    @Provides
    YouthHomeContract.Model provideYouthHomeModel(YouthHomeModel model) {
        return model;
    }


}
