/*
 * Declares a voice news channel screen: the Model loads channels for an IdParam, and the View
 * receives the unwrapped list of AudioChannel.
 */
package net.dravator.mainclient.mvp.contract.voice;

import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import net.dravator.mainclient.mvp.model.entity.base.BaseResponse;
import net.dravator.mainclient.mvp.model.entity.knowledge.param.IdParam;
import net.dravator.mainclient.mvp.model.entity.voice.param.AudioChannel;

public interface VoiceNewsListContract {

    interface View extends IView {

        /**
         * Gets only the channel list; the contract gives the View no error or empty-state
         * callback.
         */
        void handleChannels(List<AudioChannel> channels);

    }

    interface Model extends IModel {

        /**
         * 获取栏目频道
         * @param idParam
         * @return
         */
        Observable<BaseResponse<List<AudioChannel>>> getChannelList(IdParam idParam);
    }
}
