/*
 * Declares a session-scoped Dagger component that combines AppComponent's bindings with
 * HandPhotoAddressListModule to fill a HandPhotoAddressListFragment's injected members.
 */
package net.dravator.mainclient.di.component.handphoto;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.handphoto.HandPhotoAddressListModule;
import net.dravator.mainclient.mvp.ui.handphoto.fragment.HandPhotoAddressListFragment;

import scope.SessionScope;

@SessionScope
@dagger.Component(dependencies = AppComponent.class, modules = HandPhotoAddressListModule.class)
public interface HandPhotoAddressListComponent {

    void inject(HandPhotoAddressListFragment fragment);
}
