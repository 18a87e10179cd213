package app.chooser.permission

/**
 * What the chooser may use: the camera, all media, or (Android 14 and up) only the media the user
 * selected.
 */
interface PermissionState {
    fun isCameraGranted(): Boolean

    fun isMediaGranted(): Boolean

    fun isSelectedMediaGranted(): Boolean

    /** Some media can be read: either all of it or the user's selection. */
    fun hasMediaAccess(): Boolean = isMediaGranted() || isSelectedMediaGranted()

    data class Snapshot(
        val cameraGranted: Boolean,
        val mediaGranted: Boolean,
        val selectedMediaGranted: Boolean,
    ) : PermissionState {
        override fun isCameraGranted(): Boolean = cameraGranted

        override fun isMediaGranted(): Boolean = mediaGranted

        override fun isSelectedMediaGranted(): Boolean = selectedMediaGranted
    }
}
