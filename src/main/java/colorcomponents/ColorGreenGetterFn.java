/*
 * Names "getColorGreen" at the function layer, under ColorGreenGetter and over
 * ColorGreenGetterLambda; the name must match the getter's for the two to line up.
 */
package colorcomponents;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton getter function for "getColorGreen" that delegates to ColorGreenGetterLambda.INSTANCE.
 */
public final class ColorGreenGetterFn extends PropertyGetterFn {
    @NotNull
    public static final ColorGreenGetterFn INSTANCE = new ColorGreenGetterFn(ColorGreenGetterLambda.INSTANCE);
    @NotNull
    public static final String propertyName = "getColorGreen";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    /**
     * Function1 is Kotlin's one-argument function type, used raw, so argument and result types are
     * not checked when compiling.
     */
    public ColorGreenGetterFn(Function1 compute) {
        super(compute);
    }
}
