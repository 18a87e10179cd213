/*
 * Names "setColorBlue" at the function layer, under ColorBlueSetter and over
 * ColorBlueSetterLambda; the name must match the setter's for the two to line up.
 */
package colorcomponents;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton setter function for "setColorBlue" that delegates to ColorBlueSetterLambda.INSTANCE.
 */
public final class ColorBlueSetterFn extends PropertySetterFn {
    @NotNull
    public static final ColorBlueSetterFn INSTANCE = new ColorBlueSetterFn(ColorBlueSetterLambda.INSTANCE);
    @NotNull
    public static final String propertyName = "setColorBlue";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    /**
     * Function2 is Kotlin's two-argument function type, so the wrapped lambda takes two values;
     * the raw type leaves both unchecked.
     */
    public ColorBlueSetterFn(Function2 animationMethod) {
        super(animationMethod);
    }
}
