/*
 * MVP contract for the audio attention list. The Model fetches entries by an int id as an
 * Observable of BaseResponse, and the View receives the unwrapped list.
 */
package net.dravator.mainclient.mvp.contract.attention;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.attention.AttentionAudioEntity;
import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;

public interface  AudioSpecialAttentionContract {

    interface View extends IView {

        void handleAttentionAudio(List<AttentionAudioEntity> list);
    }

    interface Model extends IModel {
        Observable<BaseResponse<List<AttentionAudioEntity>>> getAudioAttention(int id);
    }
}
