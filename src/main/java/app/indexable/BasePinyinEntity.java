package app.indexable;

public class BasePinyinEntity {
}
