package app.reflect;

import com.google.gson.internal.reflect.ReflectionHelper;

import java.lang.reflect.AccessibleObject;

/**
 * Opens access on runtimes with module access checks through Gson's reflection helper, which
 * reports a refused member with a JsonIOException that names it.
 */
public final class ModernAccessOverride extends AccessOverride {

    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        ReflectionHelper.makeAccessible(accessibleObject);
    }
}
