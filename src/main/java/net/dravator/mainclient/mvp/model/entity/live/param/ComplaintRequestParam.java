package net.dravator.mainclient.mvp.model.entity.live.param;

public class ComplaintRequestParam {
}
