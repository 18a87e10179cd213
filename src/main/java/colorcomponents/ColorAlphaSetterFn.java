/*
 * Names "setColorAlpha" at the function layer, under ColorAlphaSetter and over
 * ColorAlphaSetterLambda; the name must match the setter's for the two to line up.
 */
package colorcomponents;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton setter function for "setColorAlpha" that delegates to ColorAlphaSetterLambda.INSTANCE.
 */
public final class ColorAlphaSetterFn extends PropertySetterFn {
    @NotNull
    public static final ColorAlphaSetterFn INSTANCE = new ColorAlphaSetterFn(ColorAlphaSetterLambda.INSTANCE);
    @NotNull
    public static final String propertyName = "setColorAlpha";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    /**
     * Function2 is Kotlin's two-argument function type, so the wrapped lambda takes two values;
     * the raw type leaves both unchecked.
     */
    public ColorAlphaSetterFn(Function2 animationMethod) {
        super(animationMethod);
    }
}
