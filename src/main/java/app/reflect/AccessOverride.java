/*
 * Picks one access-override strategy in its static initializer, using Gson's JavaVersion major
 * version, and exposes it as instance. Callers go through makeAccessible on that object.
 */
package app.reflect;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class AccessOverride {

    public static final AccessOverride instance;

    static {
        // Below Java 9 plain setAccessible is used.
        instance = JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessOverride() : new ModernAccessOverride();
    }

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
