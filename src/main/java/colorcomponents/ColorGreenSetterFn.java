/*
 * Names "setColorGreen" at the function layer, under ColorGreenSetter and over
 * ColorGreenSetterLambda; the name must match the setter's for the two to line up.
 */
package colorcomponents;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton setter function for "setColorGreen" that delegates to ColorGreenSetterLambda.INSTANCE.
 */
public final class ColorGreenSetterFn extends PropertySetterFn {
    @NotNull
    public static final ColorGreenSetterFn INSTANCE = new ColorGreenSetterFn(ColorGreenSetterLambda.INSTANCE);
    @NotNull
    public static final String propertyName = "setColorGreen";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    /**
     * Function2 is Kotlin's two-argument function type, so the wrapped lambda takes two values;
     * the raw type leaves both unchecked.
     */
    public ColorGreenSetterFn(Function2 animationMethod) {
        super(animationMethod);
    }
}
