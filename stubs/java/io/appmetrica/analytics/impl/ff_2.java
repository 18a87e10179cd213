// Stand-in for the maker's AppMetrica SDK (not the real SDK): runs the task handed to it.
package io.appmetrica.analytics.impl;

import kotlin.jvm.functions.Function0;

public class ff_2 {

    public static void b(Function0<?> task) {
        task.invoke();
    }
}
