package colorcomponents;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * A named expression function that gives a colour with one property replaced, through {@link #compute}.
 */
public abstract class PropertySetterFn {
    @NotNull
    public final Function2 compute;

    public PropertySetterFn(@NotNull Function2 compute) {
        this.compute = compute;
    }

    @NotNull
    public abstract String getPropertyName();
}
