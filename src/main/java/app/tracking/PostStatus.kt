package app.tracking

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import player.model.Size2
import ru.yandex.video.player.utils.battery.BatteryState

/**
 * The live state of one tracking session: the job its event coroutines run under, and the latest
 * surface sizes and battery state that its observers report.
 */
class PostStatus {
    val supervisorJob = SupervisorJob()
    val changedSurfaceSize = MutableStateFlow<Size2?>(null)
    val updatedSurfaceSize = MutableStateFlow<Size2?>(null)
    val batteryStateHolder = MutableStateFlow<BatteryState?>(null)
}
