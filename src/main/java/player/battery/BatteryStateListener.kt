package player.battery

import ru.yandex.video.player.utils.battery.BatteryState

/** Told each new battery state. */
interface BatteryStateListener {
    fun onBatteryStateChanged(batteryState: BatteryState)
}
