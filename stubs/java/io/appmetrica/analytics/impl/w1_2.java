// Stand-in for the maker's AppMetrica SDK (not the real SDK): keeps the last arguments handed to it.
package io.appmetrica.analytics.impl;

public class w1_2 {

    public static volatile Object[] last;

    public static void a(Object[] arguments) {
        last = arguments;
    }
}
