/*
 * Holds one static final Object, created once when the class loads.
 */
package app.lock;

import org.jetbrains.annotations.NotNull;

public final class LockHolder {

    @NotNull
    public static final Object LOCK = new Object();
}
