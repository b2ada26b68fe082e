/*
 * Checked exception that wraps a cause together with an integer code, which getCode returns.
 */
package app.error;

public class CodeException extends Exception{

    private final int code;

    public CodeException(int code, Throwable e) {
        super(e);
        this.code = code;
    }

    public int getCode() {
        return code;
    }


}
