/*
 * Sends an add-support request through VideoResponse in the background and reports its
 * ResultModel<Integer> through update. Parameters can only be supplied by the two-argument
 * constructor; an action built with the one-argument constructor has none.
 */
package net.dravator.mainclient.action.video;

import android.content.Context;

import net.dravator.mainclient.action.BaseAction;
import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.web.Video.VideoResponse;

public class AddSupportAction extends BaseAction {

    private BaseRequestParamters requestParamter = null;

    public AddSupportAction(Context context) {
        super(context);
        response = new VideoResponse();
    }

    public AddSupportAction(Context context, BaseRequestParamters requestParamter) {
        this(context);
        this.requestParamter = requestParamter;
    }

    @Override
    protected void doInbackground() {
        // Without parameters, it reports null instead of calling the server. Listeners must
        // therefore handle a null result as well as a failed ResultModel.
        if(requestParamter == null){
            update(null);
            return;
        }
        ResultModel<Integer> resultModel = ((VideoResponse) response).requestAddSupport(requestParamter);
        update(resultModel);
    }

}
