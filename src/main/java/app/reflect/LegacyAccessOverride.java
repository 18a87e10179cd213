/*
 * Turns off Java language access checks on the given member by calling setAccessible(true)
 * directly.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

public final class LegacyAccessOverride extends AccessOverride {

    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
