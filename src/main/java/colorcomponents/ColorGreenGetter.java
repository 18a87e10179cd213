/*
 * Binds the name "getColorGreen" to a PropertyGetter, and building INSTANCE forces
 * ColorGreenGetterFn to initialize first.
 */
package colorcomponents;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton getter for the "getColorGreen" property, which wraps ColorGreenGetterFn.INSTANCE.
 */
public final class ColorGreenGetter extends PropertyGetter {
    @NotNull
    public static final ColorGreenGetter INSTANCE = new ColorGreenGetter(ColorGreenGetterFn.INSTANCE);
    /**
     * A compile-time constant, so it already holds its value while INSTANCE, declared above it, is
     * still being built.
     */
    @NotNull
    public static final String propertyName = "getColorGreen";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    public ColorGreenGetter(PropertyGetterFn computeFunction) {
        super(computeFunction);
    }
}
