/*
 * Names "getColorBlue" at the function layer, under ColorBlueGetter and over
 * ColorBlueGetterLambda; the name must match the getter's for the two to line up.
 */
package colorcomponents;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton getter function for "getColorBlue" that delegates to ColorBlueGetterLambda.INSTANCE.
 */
public final class ColorBlueGetterFn extends PropertyGetterFn {
    @NotNull
    public static final ColorBlueGetterFn INSTANCE = new ColorBlueGetterFn(ColorBlueGetterLambda.INSTANCE);
    @NotNull
    public static final String propertyName = "getColorBlue";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    /**
     * Function1 is Kotlin's one-argument function type, used raw, so argument and result types are
     * not checked when compiling.
     */
    public ColorBlueGetterFn(Function1 compute) {
        super(compute);
    }
}
