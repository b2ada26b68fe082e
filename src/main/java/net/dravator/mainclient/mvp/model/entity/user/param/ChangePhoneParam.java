package net.dravator.mainclient.mvp.model.entity.user.param;

public class ChangePhoneParam {
}
