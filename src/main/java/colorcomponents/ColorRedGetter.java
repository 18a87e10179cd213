/*
 * Binds the name "getColorRed" to a PropertyGetter, and building INSTANCE forces ColorRedGetterFn
 * to initialize first.
 */
package colorcomponents;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton getter for the "getColorRed" property, which wraps ColorRedGetterFn.INSTANCE.
 */
public final class ColorRedGetter extends PropertyGetter {
    @NotNull
    public static final ColorRedGetter INSTANCE = new ColorRedGetter(ColorRedGetterFn.INSTANCE);
    /**
     * A compile-time constant, so it already holds its value while INSTANCE, declared above it, is
     * still being built.
     */
    @NotNull
    public static final String propertyName = "getColorRed";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    public ColorRedGetter(PropertyGetterFn computeFunction) {
        super(computeFunction);
    }
}
