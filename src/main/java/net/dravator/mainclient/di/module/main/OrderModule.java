/*
 * Provides the order screen's View, supplied at construction, and its Model, an OrderModel from
 * the graph exposed through the OrderContract.Model interface.
 */
package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;
import net.dravator.mainclient.mvp.contract.main.OrderContract;
import net.dravator.mainclient.mvp.model.data.main.OrderModel;

@Module
public class OrderModule {
    private OrderContract.View view;

    /**
     * 构建OrderModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public OrderModule(OrderContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    OrderContract.View provideView() {
        return view;
    }

    @SessionScope
    @Provides
    OrderContract.Model provideModel(OrderModel model) {
        // No wrapping or setup: the injected instance is the one returned.
        return model;
    }
}
