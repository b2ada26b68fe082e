/*
 * Requests related-subject data by passing the parameters and SubjectEntity type to
 * HttpDac.requestData. It extends CommNewsResponse, so it also inherits that class's members.
 */
package net.dravator.mainclient.web.News;

import net.dravator.mainclient.entity.base.BaseRequestParamters;
import net.dravator.mainclient.entity.base.ResultModel;
import net.dravator.mainclient.entity.news.SubjectEntity;
import net.dravator.mainclient.web.dac.HttpDac;

/**
 * 相关新闻
 */
public class ThemeNewsResponse extends CommNewsResponse {


    public ResultModel<SubjectEntity> getSubList(BaseRequestParamters params) {
        return HttpDac.requestData(params, SubjectEntity.class);

    }
}
