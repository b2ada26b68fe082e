/*
 * Pairs a View that receives draft-report results with a Model whose methods each return an RxJava
 * Observable, covering local draft listing, saving, deleting, lookups by merge path or by state
 * codes, a state update by local path, and report submission. Most Model results have a View
 * callback of matching type, for example save's Long id goes to handleSave(long).
 */
package net.dravator.mainclient.mvp.contract.user;

import android.content.Context;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.live.param.ReportAddRequestParamter;
import net.dravator.mainclient.mvp.model.entity.sqlite.ReportSaveEntity;

public interface MyDraftContract {

    interface View extends IView {
        void showMyDraftList(List<ReportSaveEntity> list);

        void operateDelDraftSuccess();

        void handleAddReport(BaseResponse response);

        void handleAddReportError();

        void handleSave(long id);

        void handleQueryDraftByMergePath(ReportSaveEntity entity);

        void handleUpdateStateByPath(Integer row);
    }

    interface Model extends IModel {
        Observable<List<ReportSaveEntity>> queryDraftList();

        Observable<BaseResponse> reportAdd(Context context, ReportAddRequestParamter mReportAddRequestParamter);

        Observable<Long> save(ReportSaveEntity mEntity);

        /**
         * Takes boxed ids and emits an Integer, while operateDelDraftSuccess takes no count at
         * all.
         */
        Observable<Integer> delMutiply(Long[] selectedId);

        Observable<ReportSaveEntity> queryDraftByMergePath(String mMergePath);

        Observable<Integer> updateStateByPath(Context mContext, String mLocalPath, int mState);

        /**
         * Takes four separate state codes rather than a list of them.
         */
        Observable<ReportSaveEntity> queryDraftByStates(int mUpload, int mUploaded, int mUploadedFailed, int mUploading);

        Observable delDraft(ReportSaveEntity entity);
    }
}
