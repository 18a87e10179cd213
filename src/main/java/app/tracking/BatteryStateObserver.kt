/*
 * Copies each battery state reported through the listener into the owner's batteryStateHolder,
 * replacing the previous value.
 */
package app.tracking

import player.battery.BatteryStateListener
import ru.yandex.video.player.utils.battery.BatteryState

internal class BatteryStateObserver(
    private val owner: PostStatus
) : BatteryStateListener {

    override fun onBatteryStateChanged(batteryState: BatteryState) {
        owner.batteryStateHolder.value = batteryState
    }
}
