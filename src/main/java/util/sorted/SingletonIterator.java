/*
 * Iterator over exactly one element: hasNext is true until next returns the element, and any later
 * next throws NoSuchElementException. A null element is returned like any other.
 */
package util.sorted;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableIteratorBase
{
    public boolean consumed; // true once the single element has been returned
    public final Object element;

    public SingletonIterator(Object element)
    {
        this.element = element;
    }

    @Override
    public final boolean hasNext()
    {
        return !consumed;
    }

    @Override
    public final Object next()
    {
        if (consumed)
            throw new NoSuchElementException();
        consumed = true;
        return element;
    }
}
