package app.format;

public interface TypedFormatter<T> {
}
