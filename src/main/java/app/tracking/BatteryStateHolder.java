/*
 * Mutable holder for one battery state, null until assigned, read back through getBatteryState.
 */
package app.tracking;

import ru.yandex.video.player.utils.battery.BatteryState;

public final class BatteryStateHolder {
    public BatteryState batteryState;

    public final BatteryState getBatteryState() {
        return this.batteryState;
    }
}
