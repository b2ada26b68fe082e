/*
 * Binds the information screen's contract types: the View comes from the constructor argument, and
 * the Model resolves to an InformationModel built by the graph and returned unchanged.
 */
package net.dravator.mainclient.di.module.main;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;
import net.dravator.mainclient.mvp.contract.main.InformationContract;
import net.dravator.mainclient.mvp.model.data.main.InformationModel;

@Module
public class InformationModule {
    private InformationContract.View view;

    /**
     * 构建InformationModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public InformationModule(InformationContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    InformationContract.View provideView() {
        return view;
    }

    @SessionScope
    @Provides
    InformationContract.Model provideModel(InformationModel model) {
        // Only widens the concrete type to the contract interface.
        return model;
    }
}
