/*
 * Orders objects in one of two ways chosen by mode: mode 0 compares TimedValue timestamps, and any
 * other mode compares Integers with -1 sorted first.
 */
package app.timeline;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    public final int mode;

    public OrderComparator(int mode) {
        this.mode = mode;
    }

    public final int compare(Object object, Object object2) {
        switch (this.mode) {
            case 0:
                TimedValue timedValue = (TimedValue) object;
                TimedValue timedValue2 = (TimedValue) object2;
                return Long.compare(timedValue.timestamp, timedValue2.timestamp);
            default:
                Integer num = (Integer) object;
                Integer num2 = (Integer) object2;
                int intValue = num.intValue();
                // -1 ranks before every other value: -1 against 5 gives -1 and two -1s are equal.
                // Otherwise the plain difference is used, so 3 against 7 gives 3 - 7 = -4.
                if (intValue == -1) {
                    return num2.intValue() == -1 ? 0 : -1;
                } else {
                    return num2.intValue() == -1 ? 1 : num.intValue() - num2.intValue();
                }
        }
    }
}
