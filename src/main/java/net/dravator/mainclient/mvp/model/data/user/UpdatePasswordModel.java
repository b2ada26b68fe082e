package net.dravator.mainclient.mvp.model.data.user;

public class UpdatePasswordModel {
}
