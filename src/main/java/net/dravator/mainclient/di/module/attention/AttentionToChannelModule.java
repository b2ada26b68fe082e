/*
 * Binds the attention-to-channel contract for injection: requests for the Model interface receive
 * the concrete AttentionToChannelModel, and requests for View receive the view passed to the
 * constructor.
 */
package net.dravator.mainclient.di.module.attention;

import dagger.Module;
import dagger.Provides;
import net.dravator.mainclient.mvp.contract.attention.AttentionToChannelContract;
import net.dravator.mainclient.mvp.model.data.attention.AttentionToChannelModel;
import scope.PageScope;

@Module
public class AttentionToChannelModule {
    private AttentionToChannelContract.View view;

    public AttentionToChannelModule(AttentionToChannelContract.View view) {
        this.view = view;
    }

    /**
     * Both bindings here carry PageScope, unlike the SessionScope used by the other attention
     * modules in this package.
     */
    @PageScope
    @Provides
    AttentionToChannelContract.Model provideModel(AttentionToChannelModel model) {
        return model;
    }

    @PageScope
    @Provides
    AttentionToChannelContract.View provideView() {
        return view;
    }
}
