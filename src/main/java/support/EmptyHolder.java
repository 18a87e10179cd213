/*
 * Holds one shared BaseRecord instance made from an anonymous subclass that overrides nothing.
 */
package support;

import org.jetbrains.annotations.NotNull;

import records.BaseRecord;

public final class EmptyHolder {

    @NotNull
    public static final BaseRecord empty = new BaseRecord() {
    };
}
