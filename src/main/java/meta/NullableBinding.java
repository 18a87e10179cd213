package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a handler class to the annotated type or field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE, ElementType.FIELD })
public @interface NullableBinding {

    /**
     * The handler class bound to the annotated element.
     */
    Class<?> value();

    // When true, which is the default, the binding is marked null-safe; set false to opt out.
    boolean nullSafe() default true;
}
