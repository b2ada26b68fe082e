/*
 * Holds the injected repository manager, Gson and Application for the PDF-reading page but makes
 * no requests of its own. Its only behaviour is clearing Gson and Application in onDestroy, after
 * the base class is destroyed.
 */
package net.dravator.mainclient.mvp.model.data.sysconfig;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.xinhuasdk.integration.RepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import javax.inject.Inject;

import net.dravator.mainclient.mvp.contract.sysconfig.PdfReadContract;

import scope.PageScope;

@PageScope
public class PdfReadModel extends BaseModel implements PdfReadContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PdfReadModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
        this.mGson = mGson;
        this.mApplication = mApplication;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
