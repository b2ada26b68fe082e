/*
 * Builds HandPhotoAddressListContract.Model for the graph from two inputs held as fields: a
 * HandPhotoAddressListModule and a provider of the concrete model. Each get() asks the provider
 * for a model, feeds it to the module, and checks the module's return for null. The static
 * provideModel performs the last two steps for callers that already hold a model.
 */
package net.dravator.mainclient.di.module.handphoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dravator.mainclient.mvp.contract.handphoto.HandPhotoAddressListContract;
import net.dravator.mainclient.mvp.model.data.handphoto.HandPhotoAddressListModel;

/**
 * Supplies HandPhotoAddressListContract.Model by passing the provider's HandPhotoAddressListModel through the module's provideModel.
 */
public final class ProvideHandPhotoAddressListModelFactory implements Factory<HandPhotoAddressListContract.Model> {
    private final HandPhotoAddressListModule module;

    /**
     * Queried once per get(), before the module is called.
     */
    private final Provider<HandPhotoAddressListModel> modelProvider;

    public ProvideHandPhotoAddressListModelFactory(HandPhotoAddressListModule module, Provider<HandPhotoAddressListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static ProvideHandPhotoAddressListModelFactory create(HandPhotoAddressListModule module, Provider<HandPhotoAddressListModel> modelProvider) {
        return new ProvideHandPhotoAddressListModelFactory(module, modelProvider);
    }

    public static HandPhotoAddressListContract.Model provideModel(HandPhotoAddressListModule module, HandPhotoAddressListModel model) {
        // Throws NullPointerException when the module yields null.
        return Preconditions.checkNotNullFromProvides(module.provideModel(model));
    }

    @Override
    public HandPhotoAddressListContract.Model get() {
        return provideModel(module, modelProvider.get());
    }
}
