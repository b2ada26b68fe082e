package app.format;

/**
 * Turns data of one type into its formatted form of the same type.
 */
public interface TypedFormatter<T> {

    T format(T data);
}
