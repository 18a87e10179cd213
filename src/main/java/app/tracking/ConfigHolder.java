/*
 * Mutable holder for one Size2 value, null until assigned, read back through getConfig.
 */
package app.tracking;

import player.model.Size2;

public final class ConfigHolder {
    public Size2 config;

    public final Size2 getConfig() {
        return this.config;
    }
}
