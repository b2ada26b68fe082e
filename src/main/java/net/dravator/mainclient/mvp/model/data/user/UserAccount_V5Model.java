package net.dravator.mainclient.mvp.model.data.user;

public class UserAccount_V5Model {
}
