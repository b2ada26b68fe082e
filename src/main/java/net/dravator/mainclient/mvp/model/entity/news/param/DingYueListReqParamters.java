package net.dravator.mainclient.mvp.model.entity.news.param;

public class DingYueListReqParamters {
}
