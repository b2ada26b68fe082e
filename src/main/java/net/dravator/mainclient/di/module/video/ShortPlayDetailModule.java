/*
 * Binds the ShortPlayDetail view given at construction, and binds the injected
 * ShortPlayDetailModel as the contract model, both under SessionScope.
 */
package net.dravator.mainclient.di.module.video;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.video.ShortPlayDetailContract;
import net.dravator.mainclient.mvp.model.entity.video.ShortPlayDetailModel;

@Module
public class ShortPlayDetailModule {
    /**
     * The constructor stores this without any check, and provideView returns it as is.
     */
    private ShortPlayDetailContract.View view;

    public ShortPlayDetailModule(ShortPlayDetailContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    ShortPlayDetailContract.Model bindModel(ShortPlayDetailModel model){
        return model;
    }

    @Provides
    @SessionScope
    ShortPlayDetailContract.View provideView(){
        return view;
    }
}
