/*
 * Declares the Dagger component that injects PdfReadActivity, combining PdfReadModule bindings
 * with AppComponent's exported dependencies under PageScope. DaggerPdfReadComponent implements it.
 */
package net.dravator.mainclient.di.component.sysconfig;

import dagger.Component;

import com.dravator.xinhuasdk.di.component.AppComponent;

import net.dravator.mainclient.di.module.sysconfig.PdfReadModule;
import net.dravator.mainclient.mvp.ui.sysconfig.activity.PdfReadActivity;

import scope.PageScope;

@PageScope
@Component(modules = PdfReadModule.class, dependencies = AppComponent.class)
public interface PdfReadComponent {
    void inject(PdfReadActivity pdfReadActivity);
}
