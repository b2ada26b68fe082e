package net.dravator.mainclient.mvp.model.entity.live;

public class ReportCreateImgBean {
}
