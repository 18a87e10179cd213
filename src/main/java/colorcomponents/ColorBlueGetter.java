/*
 * Binds the name "getColorBlue" to a PropertyGetter, and building INSTANCE forces
 * ColorBlueGetterFn to initialize first.
 */
package colorcomponents;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton getter for the "getColorBlue" property, which wraps ColorBlueGetterFn.INSTANCE.
 */
public final class ColorBlueGetter extends PropertyGetter {
    @NotNull
    public static final ColorBlueGetter INSTANCE = new ColorBlueGetter(ColorBlueGetterFn.INSTANCE);
    /**
     * A compile-time constant, so it already holds its value while INSTANCE, declared above it, is
     * still being built.
     */
    @NotNull
    public static final String propertyName = "getColorBlue";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    public ColorBlueGetter(PropertyGetterFn computeFunction) {
        super(computeFunction);
    }
}
