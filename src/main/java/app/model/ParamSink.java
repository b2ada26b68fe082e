package app.model;

public class ParamSink<T> {
    public zzmark.M1 put(String string) {
        return null;
    }
}
