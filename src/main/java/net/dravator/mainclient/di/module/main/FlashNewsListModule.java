/*
 * Supplies the flash news list screen's View and Model to the dependency graph: the View is the
 * object handed to the constructor, and the Model is the concrete FlashNewsListModel the graph
 * already knows how to build.
 */
package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;
import net.dravator.mainclient.mvp.contract.main.FlashNewsListContract;
import net.dravator.mainclient.mvp.model.data.main.FlashNewsListModel;

@Module
public class FlashNewsListModule {
    private FlashNewsListContract.View view;

    /**
     * 构建FlashNewsListModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public FlashNewsListModule(FlashNewsListContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    FlashNewsListContract.View provideView() {
        return view;
    }

    @SessionScope
    @Provides
    FlashNewsListContract.Model provideModel(FlashNewsListModel model) {
        return model;
    }
}
