/*
 * Binds the attention-center contract for injection: requests for the Model interface receive the
 * concrete AttentionCenterModel, and requests for View receive the view given to the constructor.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.attention.AttentionCenterContract;
import net.dravator.mainclient.mvp.model.data.attention.AttentionCenterModel;
import scope.SessionScope;

@Module
public class AttentionCenterModule {
     private  AttentionCenterContract.View view;

    /**
     * A null view is stored as is; the null check in the view factory throws only when View is
     * first requested.
     */
    public AttentionCenterModule(AttentionCenterContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    AttentionCenterContract.Model provideModel(AttentionCenterModel model){
        return model;
    }

    @SessionScope
    @Provides
    AttentionCenterContract.View provideView(){
        return view;
    }
}
