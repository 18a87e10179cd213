package colorcomponents;

import org.jetbrains.annotations.NotNull;

/**
 * The form of a {@link PropertySetterFn} that takes the colour as a string; it hands the work on to it.
 */
public abstract class PropertySetter {
    @NotNull
    public final PropertySetterFn animationMethod;

    public PropertySetter(@NotNull PropertySetterFn animationMethod) {
        this.animationMethod = animationMethod;
    }

    @NotNull
    public abstract String getPropertyName();
}
