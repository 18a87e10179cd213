// Stand-in for the maker's analytics SDK internals (not the real SDK): a task held until the
// activation barrier's wait ends.
package io.appmetrica.analytics.impl;

public class p6_2 {
    private final Runnable task;

    public p6_2(Runnable task) {
        this.task = task;
    }

    /** Runs the held task; called when the wait is over. */
    public static void a(p6_2 waiter) {
        waiter.task.run();
    }
}
