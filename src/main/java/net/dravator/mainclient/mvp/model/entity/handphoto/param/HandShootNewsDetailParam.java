package net.dravator.mainclient.mvp.model.entity.handphoto.param;

public class HandShootNewsDetailParam {
}
