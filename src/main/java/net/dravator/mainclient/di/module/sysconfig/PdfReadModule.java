/*
 * Binds the PDF-reading view and model. providePdfReadView returns the view fixed at construction,
 * and providePdfReadModel republishes an injected PdfReadModel under the contract's Model type.
 * Both bindings are annotated PageScope.
 */
package net.dravator.mainclient.di.module.sysconfig;

import net.dravator.mainclient.mvp.contract.sysconfig.PdfReadContract;
import net.dravator.mainclient.mvp.model.data.sysconfig.PdfReadModel;
import dagger.Module;
import dagger.Provides;
import scope.PageScope;

/**
 * PDF阅读模块提供
 */
@Module
public class PdfReadModule {
    private PdfReadContract.View view;

    /**
     * 构造
     *
     * @param view view
     */
    public PdfReadModule(PdfReadContract.View view) {
        this.view = view;
    }

    @PageScope
    @Provides
    PdfReadContract.Model providePdfReadModel(PdfReadModel model) {
        return model;
    }

    @PageScope
    @Provides
    PdfReadContract.View providePdfReadView() {
        return this.view;
    }
}
