/*
 * Callback contract for asking that a task given by a non-null name be scheduled.
 */
package app.core2;

import org.jetbrains.annotations.NotNull;

public interface Scheduler {
    void schedule(@NotNull String name);
}
