package net.dravator.mainclient.mvp.model.entity.search;

public class AccountEntity {
}
