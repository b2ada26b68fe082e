package exception;

/**
 * Unchecked wrapper of a checked exception, for callers whose signature declares none; the cause
 * is kept and its message reused.
 */
public class WrappedException extends RuntimeException {

    public WrappedException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
