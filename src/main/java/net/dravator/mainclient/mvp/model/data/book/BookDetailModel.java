package net.dravator.mainclient.mvp.model.data.book;

public class BookDetailModel {
}
