package colorcomponents;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * A named expression function that reads one property of a colour through {@link #compute}.
 */
public abstract class PropertyGetterFn {
    @NotNull
    public final Function1 compute;

    public PropertyGetterFn(@NotNull Function1 compute) {
        this.compute = compute;
    }

    @NotNull
    public abstract String getPropertyName();
}
