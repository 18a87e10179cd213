/*
 * Binds the name "setColorAlpha" to a PropertySetter, and building INSTANCE forces
 * ColorAlphaSetterFn to initialize first.
 */
package colorcomponents;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton setter for the "setColorAlpha" property, which wraps ColorAlphaSetterFn.INSTANCE.
 */
public final class ColorAlphaSetter extends PropertySetter {
    @NotNull
    public static final ColorAlphaSetter INSTANCE = new ColorAlphaSetter(ColorAlphaSetterFn.INSTANCE);
    /**
     * A compile-time constant, so it already holds its value while INSTANCE, declared above it, is
     * still being built.
     */
    @NotNull
    public static final String propertyName = "setColorAlpha";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    public ColorAlphaSetter(PropertySetterFn animationMethod) {
        super(animationMethod);
    }
}
