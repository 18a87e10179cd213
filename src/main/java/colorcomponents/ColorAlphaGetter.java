/*
 * Binds the name "getColorAlpha" to a PropertyGetter, and building INSTANCE forces
 * ColorAlphaGetterFn to initialize first.
 */
package colorcomponents;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton getter for the "getColorAlpha" property, which wraps ColorAlphaGetterFn.INSTANCE.
 */
public final class ColorAlphaGetter extends PropertyGetter {
    @NotNull
    public static final ColorAlphaGetter INSTANCE = new ColorAlphaGetter(ColorAlphaGetterFn.INSTANCE);
    /**
     * A compile-time constant, so it already holds its value while INSTANCE, declared above it, is
     * still being built.
     */
    @NotNull
    public static final String propertyName = "getColorAlpha";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    public ColorAlphaGetter(PropertyGetterFn computeFunction) {
        super(computeFunction);
    }
}
