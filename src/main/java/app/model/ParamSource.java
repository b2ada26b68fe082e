package app.model;

public interface ParamSource<T> {
}
