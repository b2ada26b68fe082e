/*
 * Binds the detail-has-child contract for injection: requests for the Model interface receive the
 * concrete DetailHasChildModel, and requests for View receive the constructor's view.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.attention.DetailHasChildContract;
import net.dravator.mainclient.mvp.model.data.attention.DetailHasChildModel;
import scope.SessionScope;

@Module
public class DetailHasChildModule {
    private DetailHasChildContract.View view;

    public DetailHasChildModule(DetailHasChildContract.View view) {
        this.view = view;
    }

    @SessionScope
    @Provides
    DetailHasChildContract.Model provideModel(DetailHasChildModel model) {
        return model;
    }

    @SessionScope
    @Provides
    DetailHasChildContract.View provideView() {
        return view;
    }
}
