package app.model;

public class ParamSink<T> {
}
