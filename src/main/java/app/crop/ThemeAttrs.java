/*
 * Holds a one-element int array constant for other code to read.
 */
package app.crop;

public final class ThemeAttrs {

    public static final int[] ATTRS = new int[]{
            2130969788
    };
}
