/*
 * Gives the ReporterRankingList screen its view, which is passed in at construction, and its
 * model, which is the injected ReporterRankingListModel returned as the contract type.
 */
package net.dravator.mainclient.di.module.user;

import dagger.Module;
import dagger.Provides;
import scope.SessionScope;

import net.dravator.mainclient.mvp.contract.user.ReporterRankingListContract;
import net.dravator.mainclient.mvp.model.data.user.ReporterRankingListModel;

@Module
public class ReporterRankingListModule {
    private ReporterRankingListContract.View view;

    public ReporterRankingListModule(ReporterRankingListContract.View view) {
        this.view = view;
    }

    @Provides
    @SessionScope
    ReporterRankingListContract.Model bindModel(ReporterRankingListModel model){
        return model;
    }

    /**
     * Because of SessionScope, the same view reference is reused within one component.
     */
    @Provides
    @SessionScope
    ReporterRankingListContract.View provideView(){
        return view;
    }
}
