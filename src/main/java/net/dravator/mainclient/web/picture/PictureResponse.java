package net.dravator.mainclient.web.picture;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.base.ResultModelList;
import net.dravator.mainclient.entity.picture.PictureDetailBean;
import net.dravator.mainclient.entity.picture.PictureListItemBean;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

public class PictureResponse extends WebBaseResponse {


    /**
     * The bean class handed to HttpDac decides the element type; the return type is unchecked, so
     * both must stay in step.
     */
    public ResultModelList<PictureListItemBean> requestPictureList(
            BaseRequestParamters requestParamters) {
        return HttpDac
                .requestDatalist(requestParamters,
                        PictureListItemBean.class);
    }

    /**
     * Same pattern as the list call, for a single detail bean.
     */
    public ResultModel<PictureDetailBean> requestPictureDetail(
            BaseRequestParamters requestParamters) {
        return HttpDac
                .requestData(requestParamters,
                        PictureDetailBean.class);
    }

}
