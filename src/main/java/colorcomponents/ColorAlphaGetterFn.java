/*
 * Names "getColorAlpha" at the function layer, under ColorAlphaGetter and over
 * ColorAlphaGetterLambda; the name must match the getter's for the two to line up.
 */
package colorcomponents;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton getter function for "getColorAlpha" that delegates computation to
 * ColorAlphaGetterLambda.INSTANCE.
 */
public final class ColorAlphaGetterFn extends PropertyGetterFn {
    @NotNull
    public static final ColorAlphaGetterFn INSTANCE = new ColorAlphaGetterFn(ColorAlphaGetterLambda.INSTANCE);
    @NotNull
    public static final String propertyName = "getColorAlpha";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    /**
     * Function1 is Kotlin's one-argument function type, used raw here, so argument and result
     * types are not checked when compiling.
     */
    public ColorAlphaGetterFn(Function1 compute) {
        super(compute);
    }
}
