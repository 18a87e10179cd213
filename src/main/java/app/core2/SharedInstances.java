/*
 * Holds one DefaultConfig, created when the class loads and shared through a static field.
 */
package app.core2;

import config.DefaultConfig;

import org.jetbrains.annotations.NotNull;

public final class SharedInstances {
    @NotNull
    public static final DefaultConfig instance = new DefaultConfig();
}
