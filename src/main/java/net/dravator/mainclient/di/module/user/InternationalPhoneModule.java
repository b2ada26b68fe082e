/*
 * Binds the InternationalPhone screen's view, which is passed in at construction and handed back
 * unchanged, and its model, which is the InternationalPhoneModel the graph injects.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.user.InternationalPhoneContract;
import net.dravator.mainclient.mvp.model.data.user.InternationalPhoneModel;

@Module
public class InternationalPhoneModule {
    private InternationalPhoneContract.View view;

    public InternationalPhoneModule(InternationalPhoneContract.View view) {
        this.view = view;
    }

    /**
     * Because of SessionScope, one model is kept per component of that scope.
     */
    @Provides
    @SessionScope
    InternationalPhoneContract.Model bindModel(InternationalPhoneModel model){
        return model;
    }

    @Provides
    @SessionScope
    InternationalPhoneContract.View provideView(){
        return view;
    }
}
