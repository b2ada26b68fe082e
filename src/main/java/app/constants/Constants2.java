/*
 * Two shared int constants, ONE and TWO, declared on an interface.
 */
package app.constants;

public interface Constants2 {


    public static final int ONE = 1;
    public static final int TWO = 2;

}
