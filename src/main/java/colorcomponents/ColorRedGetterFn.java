/*
 * Names "getColorRed" at the function layer, under ColorRedGetter and over ColorRedGetterLambda;
 * the name must match the getter's for the two to line up.
 */
package colorcomponents;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton getter function for "getColorRed" that delegates to ColorRedGetterLambda.INSTANCE.
 */
public final class ColorRedGetterFn extends PropertyGetterFn {
    @NotNull
    public static final ColorRedGetterFn INSTANCE = new ColorRedGetterFn(ColorRedGetterLambda.INSTANCE);
    @NotNull
    public static final String propertyName = "getColorRed";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    /**
     * Function1 is Kotlin's one-argument function type, used raw, so argument and result types are
     * not checked when compiling.
     */
    public ColorRedGetterFn(Function1 compute) {
        super(compute);
    }
}
