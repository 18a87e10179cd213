package app.player.config;

import org.jetbrains.annotations.NotNull;

import app.pelrimex.PelriMexWithMeta;

/**
 * Holds the current AB config and allows it to be replaced or invalidated.
 */
public interface ConfigHolder {
    void setConfig(@NotNull PelriMexWithMeta newConfig);

    @NotNull
    PelriMexWithMeta getConfig();

    void invalidate();
}
