package device

import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.view.Display
import ru.yandex.video.playback.features.DisplayInfo

/** What the device's displays can show, for the player's tracking parameters. */
object DeviceFeatures {

    /** One entry per display: its real size and whether it takes protected and secure output. */
    fun collect(context: Context): Set<DisplayInfo> {
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        return displayManager.displays.mapTo(LinkedHashSet()) { display ->
            val size = Point()
            @Suppress("DEPRECATION")
            display.getRealSize(size)
            DisplayInfo(
                size,
                display.flags and Display.FLAG_SUPPORTS_PROTECTED_BUFFERS != 0,
                display.flags and Display.FLAG_SECURE != 0,
            )
        }
    }
}
