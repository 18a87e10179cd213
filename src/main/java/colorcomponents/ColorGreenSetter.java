/*
 * Binds the name "setColorGreen" to a PropertySetter, and building INSTANCE forces
 * ColorGreenSetterFn to initialize first.
 */
package colorcomponents;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton setter for the "setColorGreen" property, which wraps ColorGreenSetterFn.INSTANCE.
 */
public final class ColorGreenSetter extends PropertySetter {
    @NotNull
    public static final ColorGreenSetter INSTANCE = new ColorGreenSetter(ColorGreenSetterFn.INSTANCE);
    /**
     * A compile-time constant, so it already holds its value while INSTANCE, declared above it, is
     * still being built.
     */
    @NotNull
    public static final String propertyName = "setColorGreen";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    public ColorGreenSetter(PropertySetterFn animationMethod) {
        super(animationMethod);
    }
}
