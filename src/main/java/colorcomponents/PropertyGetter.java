package colorcomponents;

import org.jetbrains.annotations.NotNull;

/**
 * The form of a {@link PropertyGetterFn} that takes the colour as a string; it hands the work on to it.
 */
public abstract class PropertyGetter {
    @NotNull
    public final PropertyGetterFn computeFunction;

    public PropertyGetter(@NotNull PropertyGetterFn computeFunction) {
        this.computeFunction = computeFunction;
    }

    @NotNull
    public abstract String getPropertyName();
}
