/*
 * An immutable holder of a label string with an index and a count, all set once in the
 * constructor.
 */
package net.garvezo;

public final class ContentLabel {
    public final int index;
    public final int count;
    public final String label;

    public ContentLabel(
            int index,
            int count,
            String label)
    {
        this.index = index;
        this.count = count;
        this.label = label;
    }
}
