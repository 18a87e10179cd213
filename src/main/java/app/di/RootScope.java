/*
 * Documented annotation for types, kept at runtime, with an isRoot flag that defaults to true and
 * a nested ScopeMarker annotation that has no members and the same retention and target.
 */
package app.di;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
public @interface RootScope {
    boolean isRoot() default true;

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE})
    @Documented
    public @interface ScopeMarker {
    }
}
