/*
 * Binds the name "setColorRed" to a PropertySetter, and building INSTANCE forces ColorRedSetterFn
 * to initialize first.
 */
package colorcomponents;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton setter for the "setColorRed" property, which wraps ColorRedSetterFn.INSTANCE.
 */
public final class ColorRedSetter extends PropertySetter {
    @NotNull
    public static final ColorRedSetter INSTANCE = new ColorRedSetter(ColorRedSetterFn.INSTANCE);
    /**
     * A compile-time constant, so it already holds its value while INSTANCE, declared above it, is
     * still being built.
     */
    @NotNull
    public static final String propertyName = "setColorRed";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    public ColorRedSetter(PropertySetterFn animationMethod) {
        super(animationMethod);
    }
}
