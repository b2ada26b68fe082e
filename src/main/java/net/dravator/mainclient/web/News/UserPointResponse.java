/*
 * Requests the user's points through HttpDac.requestData with Object as the data type, so the
 * payload has no concrete entity class and callers must interpret it.
 */
package net.dravator.mainclient.web.News;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.web.WebBaseResponse;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 积分
 */
public class UserPointResponse extends WebBaseResponse {

    public ResultModel<Object> requestUserPoint(BaseRequestParamters requestParamters) {

        return HttpDac.requestData(requestParamters, Object.class);
    }
}
