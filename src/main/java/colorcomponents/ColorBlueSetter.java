/*
 * Binds the name "setColorBlue" to a PropertySetter, and building INSTANCE forces
 * ColorBlueSetterFn to initialize first.
 */
package colorcomponents;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton setter for the "setColorBlue" property, which wraps ColorBlueSetterFn.INSTANCE.
 */
public final class ColorBlueSetter extends PropertySetter {
    @NotNull
    public static final ColorBlueSetter INSTANCE = new ColorBlueSetter(ColorBlueSetterFn.INSTANCE);
    /**
     * A compile-time constant, so it already holds its value while INSTANCE, declared above it, is
     * still being built.
     */
    @NotNull
    public static final String propertyName = "setColorBlue";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    public ColorBlueSetter(PropertySetterFn animationMethod) {
        super(animationMethod);
    }
}
