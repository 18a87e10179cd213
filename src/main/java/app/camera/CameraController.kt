package app.camera

/**
 * The camera that the attach chooser shows; a posted task asks it to [update] to its current
 * configuration.
 */
abstract class CameraController {

    /** Brings the running camera up to date with its current configuration. */
    abstract fun update()
}
