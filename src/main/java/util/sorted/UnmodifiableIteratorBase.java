package util.sorted;

import java.util.Iterator;

/**
 * An iterator over an immutable collection: removal is never supported.
 */
public abstract class UnmodifiableIteratorBase implements Iterator {

    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
