/*
 * Builds VoiceNewsListPresenter instances for Dagger from five providers: a model, a view, an
 * RxErrorHandler, the Application and an AppManager. create wraps the providers in a factory. get
 * takes one value from each provider and passes them to newInstance, which calls the presenter
 * constructor with the arguments in that same order.
 */
package net.dravator.mainclient.mvp.presenter.voice;

import android.app.Application;

import com.dravator.xinhuasdk.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import net.dravator.mainclient.mvp.contract.voice.VoiceNewsListContract;

public final class VoiceNewsListPresenterFactory implements Factory<VoiceNewsListPresenter> {
   private final Provider<VoiceNewsListContract.Model> modelProvider;
   private final Provider<VoiceNewsListContract.View> viewProvider;
   private final Provider<RxErrorHandler> errorHandlerProvider;    
   private final Provider<Application> applicationProvider;    
   private final Provider<AppManager> appManagerProvider; 
  
   public VoiceNewsListPresenterFactory(Provider<VoiceNewsListContract.Model> modelProvider, Provider<VoiceNewsListContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
      this.modelProvider = modelProvider;
      this.viewProvider = viewProvider;
      this.errorHandlerProvider = errorHandlerProvider;
      this.applicationProvider = applicationProvider;
      this.appManagerProvider = appManagerProvider;
   }

   @Override
   public VoiceNewsListPresenter get() {
      // Each call asks every provider again and builds a new presenter. The factory itself keeps
      // no instance, so any reuse comes from the providers or from a scope wrapped around this
      // factory.
      return newInstance(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), appManagerProvider.get());
   }

   public static VoiceNewsListPresenterFactory create(Provider<VoiceNewsListContract.Model> modelProvider, Provider<VoiceNewsListContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<AppManager> appManagerProvider) {
      return new VoiceNewsListPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, appManagerProvider);
   }

   /**
    * Lets a caller that already holds the five dependencies build a presenter without providers.
    * The argument order must match the constructor's.
    */
   public static VoiceNewsListPresenter newInstance(VoiceNewsListContract.Model model, VoiceNewsListContract.View view, RxErrorHandler errorHandler, Application application, AppManager appManager) {
      return new VoiceNewsListPresenter(model, view, errorHandler, application, appManager);
   }
}
