package app.camera

import com.yandex.attachments.chooser.camera.CaptureConfig

/**
 * The camera that the attach chooser shows: it follows the chooser's resume and pause, takes
 * captures as configured, and a posted task asks it to [update] to its current configuration.
 */
abstract class CameraController {

    /** The chooser is shown again. */
    open fun onResume() {}

    /** The chooser is hidden. */
    open fun onPause() {}

    /** Starts the capture [config] asks for. */
    abstract fun startCapture(config: CaptureConfig)

    /** Brings the running camera up to date with its current configuration. */
    abstract fun update()
}
