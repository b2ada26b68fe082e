/*
 * Lists the four sides an arrow can sit on, each with an int code from 0 to 3. mapIntToValue turns
 * a code back into a side and returns LEFT for any unknown code.
 */
package net.dravator.mainclient.v4assistant.ui.view;

public enum  ArrowLocation {

    LEFT(0), RIGHT(1), TOP(2), BOTTOM(3);
    private int mValue;

    ArrowLocation(int value) {
        mValue = value;
    }

    /**
     * A linear scan over the values: 2 gives TOP, while 7 or -1 gives LEFT.
     */
    public static ArrowLocation mapIntToValue(final int stateInt) {
        for (ArrowLocation value : ArrowLocation.values()) {
            if (stateInt == value.getIntValue()) {
                return value;
            }
        }
        return getDefault();
    }

    public static ArrowLocation getDefault() {
        return LEFT;
    }

    public int getIntValue() {
        return mValue;
    }
}
