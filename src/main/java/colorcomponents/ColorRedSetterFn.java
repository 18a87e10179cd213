/*
 * Names "setColorRed" at the function layer, under ColorRedSetter and over ColorRedSetterLambda;
 * the name must match the setter's for the two to line up.
 */
package colorcomponents;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton setter function for "setColorRed" that delegates to ColorRedSetterLambda.INSTANCE.
 */
public final class ColorRedSetterFn extends PropertySetterFn {
    @NotNull
    public static final ColorRedSetterFn INSTANCE = new ColorRedSetterFn(ColorRedSetterLambda.INSTANCE);
    @NotNull
    public static final String propertyName = "setColorRed";

    @Override
    @NotNull
    public final String getPropertyName() {
        return propertyName;
    }

    /**
     * Function2 is Kotlin's two-argument function type, so the wrapped lambda takes two values;
     * the raw type leaves both unchecked.
     */
    public ColorRedSetterFn(Function2 animationMethod) {
        super(animationMethod);
    }
}
