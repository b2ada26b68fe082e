package net.dravator.mainclient.mvp.model.entity.knowledge;

public class Book {
}
