/*
 * Base of an immutable navigable sorted set. All of its range views cast this to
 * RegularImmutableSortedSet and slice it through headIndex, tailIndex and getSubSet, so another
 * subclass would throw ClassCastException here. The descending view is built lazily, then linked
 * in both directions and cached. The poll methods always throw, since the set cannot change.
 */
package util.sorted;

import java.util.Collections;
import java.util.Comparator;
import java.util.NavigableSet;
import java.util.Objects;
import java.util.SortedSet;

public abstract class ImmutableSortedSet extends ImmutableSetBase implements NavigableSet, SortedSetView
{
    /**
     * Lazily built reverse view; transient, so it is rebuilt after deserialization.
     */
    public transient ImmutableSortedSet descendingCache;

    /**
     * Ordering returned by comparator() and used for the endpoint check in subSet.
     */
    public final transient Comparator ordering;

    public ImmutableSortedSet(Comparator comparer)
    {
        this.ordering = comparer;
    }


    /**
     * Natural ordering reuses the shared NATURAL_EMPTY_SET; any other comparator gets a new empty
     * set over ImmutableList.EMPTY.
     */
    public static RegularImmutableSortedSet CreateEmpty(Comparator comparer)
    {
        if (Ordering.NATURAL.equals(comparer))
            return RegularImmutableSortedSet.NATURAL_EMPTY_SET;
        else {
            Object emptySet = RegularImmutableSortedSet.NATURAL_EMPTY_SET;
            ListIteratorBase emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
            ImmutableList elements = ImmutableList.EMPTY;
            return new RegularImmutableSortedSet(elements, comparer);
        }
    }

    @Override
    public final Comparator comparator()
    {
        return ordering;
    }


    @Override
    public final SortedSet headSet(Object toElement)
    {
        Objects.requireNonNull(toElement);
        RegularImmutableSortedSet set = (RegularImmutableSortedSet) this;
        // The inclusive flag is false, matching SortedSet's exclusive upper bound: for [1, 3, 5],
        // headSet(3) yields [1].
        return set.getSubSet(0, set.headIndex(toElement, false));
    }


    @Override
    public final SortedSet tailSet(Object fromElement)
    {
        Objects.requireNonNull(fromElement);
        RegularImmutableSortedSet set = (RegularImmutableSortedSet) this;
        // The inclusive flag is true and the slice runs to the size: for [1, 3, 5], tailSet(3)
        // yields [3, 5].
        return set.getSubSet(set.tailIndex(fromElement, true), set.elements.size());
    }


    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    @Deprecated
    public final Object pollFirst()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    @Deprecated
    public final Object pollLast()
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public final ImmutableSortedSet descendingSet()
    {
        ImmutableSortedSet result = descendingCache;
        if (result == null) {
            RegularImmutableSortedSet set = (RegularImmutableSortedSet) this;
            Comparator reversed = Collections.reverseOrder(set.ordering);
            // A reversed comparator is never NATURAL, so an empty set gets a new empty set; a
            // non-empty one copies its elements in reverse order.
            if (set.isEmpty())
                result = CreateEmpty(reversed);
            else
                result = new RegularImmutableSortedSet(set.elements.reverse(), reversed);
            // the reversed view is cached in both directions
            descendingCache = result;
            // Thus descendingSet().descendingSet() returns this very set without a new allocation.
            result.descendingCache = this;
        }
        return result;
    }


    @Override
    public final SortedSet subSet(Object fromElement, Object toElement)
    {
        // Half-open range: from is inclusive and to is exclusive, as SortedSet.subSet requires.
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public final RegularImmutableSortedSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive)
    {
        Objects.requireNonNull(fromElement);
        Objects.requireNonNull(toElement);
        // Equal endpoints are allowed; only from after to, under this set's ordering, throws.
        if (ordering.compare(fromElement, toElement) > 0)
            throw new IllegalArgumentException();
        RegularImmutableSortedSet set = (RegularImmutableSortedSet) this;
        // The head index is computed within the tail, not within the whole set: for [1, 3, 5, 7],
        // subSet(3, true, 7, false) first gives [3, 5, 7], then [3, 5].
        final RegularImmutableSortedSet tail = set.getSubSet(set.tailIndex(fromElement, fromInclusive), set.elements.size());
        return tail.getSubSet(0, tail.headIndex(toElement, toInclusive));
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean toInclusive)
    {
        Objects.requireNonNull(toElement);
        RegularImmutableSortedSet set = (RegularImmutableSortedSet) this;
        return set.getSubSet(0, set.headIndex(toElement, toInclusive));
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean fromInclusive)
    {
        Objects.requireNonNull(fromElement);
        RegularImmutableSortedSet set = (RegularImmutableSortedSet) this;
        return set.getSubSet(set.tailIndex(fromElement, fromInclusive), set.elements.size());
    }
}
