/*
 * Binds the detail-no-child contract for injection: requests for the Model interface receive the
 * concrete DetailNoChildModel, and requests for View receive the constructor's view.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.attention.DetailNoChildContract;
import net.dravator.mainclient.mvp.model.data.attention.DetailNoChildModel;
import scope.SessionScope;

@Module
public class DetailNoChildModule {
    private DetailNoChildContract.View view;

    public DetailNoChildModule(DetailNoChildContract.View view) {
        this.view = view;
    }


    @SessionScope
    @Provides
    DetailNoChildContract.Model provideModel(DetailNoChildModel model) {
        return model;
    }

    @SessionScope
    @Provides
    DetailNoChildContract.View provideView() {
        return view;
    }
}
