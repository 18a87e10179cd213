package util.strings;

import java.util.ArrayList;
import java.util.Set;

/**
 * Base of the string sets: holds the strings, their set and their list as the subclass passes
 * them.
 */
public class BaseStringSet {
    public final String[] strings;
    public final Set set;
    public final ArrayList list;

    public BaseStringSet(String[] strings, Set set, ArrayList list) {
        this.strings = strings;
        this.set = set;
        this.list = list;
    }
}
