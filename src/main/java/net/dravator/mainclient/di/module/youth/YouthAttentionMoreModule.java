/*
 * Dagger module for the attention-more screen: it keeps the View given at construction and offers
 * it, together with the concrete model typed as the contract Model, under SessionScope.
 */
package net.dravator.mainclient.di.module.youth;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.youth.YouthAttentionMoreContract;
import net.dravator.mainclient.mvp.model.data.youth.YouthAttentionMoreModel;

@Module
public class YouthAttentionMoreModule {
    private YouthAttentionMoreContract.View view;

    /**
     * 构建YouthAttentionMoreModule时,将View的实现类传进来
     */
    public YouthAttentionMoreModule(YouthAttentionMoreContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    YouthAttentionMoreContract.View provideYouthAttentionMoreView() {
        return this.view;
    }


    /**
     * The argument comes from the graph's binding for YouthAttentionMoreModel and is returned
     * unchanged, typed as the contract interface.
     */
    @SessionScope
    @Provides
    YouthAttentionMoreContract.Model provideYouthAttentionMoreModel(YouthAttentionMoreModel model) {
        return model;
    }

}
