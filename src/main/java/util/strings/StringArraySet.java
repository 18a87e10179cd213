/*
 * Builds a BaseStringSet from a string array, a set and a list, passing all three to the parent
 * constructor.
 */
package util.strings;

import java.util.ArrayList;
import java.util.Set;

public final class StringArraySet extends BaseStringSet {
    public StringArraySet(String[] strArr, Set set, ArrayList arrayList) {
        super(strArr, set, arrayList);
    }
}
