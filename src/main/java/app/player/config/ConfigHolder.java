/*
 * Holds an AbConfigWithMeta that callers read, replace and invalidate through three methods.
 */
package app.player.config;

import org.jetbrains.annotations.NotNull;

import app.abconfig.AbConfigWithMeta;

public interface ConfigHolder {
    void setConfig(@NotNull AbConfigWithMeta newConfig);

    @NotNull
    AbConfigWithMeta getConfig();

    void invalidate();
}
