// Stands in for the maker's pulse library (not available): a pulse class under its shrunk name, as
// the app's merged callbacks see it; only the members they call.
package com.yandex.pulse;

import java.util.ArrayList;

/** Holds the metrics observers; {@link #b} hands out a copy of them to notify. */
public class c_2 {
    public final Observers b = new Observers();

    public static final class Observers {
        private final ArrayList<Object> items = new ArrayList<>();

        public synchronized void add(Object observer) {
            items.add(observer);
        }

        /** A copy of the observers, so they can be notified while the list changes. */
        public synchronized ArrayList<Object> a() {
            return new ArrayList<>(items);
        }
    }
}
