/*
 * Orders two objects by a sequence of key functions. Each function maps both objects to a
 * Comparable, and the first pair of keys that differs decides the result. If every pair ties, or
 * the array is empty, the result is 0.
 */
package util.comparator;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class CompositeComparator implements Comparator {
    public final Function1[] comparators;

    public CompositeComparator(Function1[] function1Arr) {
        this.comparators = function1Arr;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compare;
        Function1[] function1Arr = this.comparators;
        int length = function1Arr.length;
        int i = 0;
        int result = 0;
        while (true) {
            if (i >= length) {
                return result;
            }
            Function1 function1 = function1Arr[i];
            // compareValues orders a null key before any non-null one, so null keys don't throw.
            compare = kotlin.comparisons.ComparisonsKt.compareValues((Comparable) function1.invoke(obj), (Comparable) function1.invoke(obj2));
            // Example: for keys (age, name), (30,"b") against (30,"a") ties on age, and name then
            // gives a positive result.
            if (compare != 0) {
                break;
            }
            i++;
            result = compare;
        }
        return compare;
    }
}
