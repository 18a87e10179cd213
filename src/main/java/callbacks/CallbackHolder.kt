package callbacks

import picker.MenuConfig
import query.QueryBuilder

/**
 * What the attachments chooser offers: the gallery selection, the accepted mime types, the media
 * mode with its menu and the camera backend.
 */
class CallbackHolder(builder: Builder) {
    val selection: QueryBuilder.Query? = builder.selection
    val primaryMimeTypes: Array<String> = builder.primaryMimeTypes
    val secondaryMimeTypes: Array<String> = builder.secondaryMimeTypes
    val mediaMode: MediaMode = builder.mediaMode
    val menuConfig: MenuConfig? = builder.menuConfig
    val multiple: Boolean = builder.multiple
    val gifSupport: Boolean = builder.gifSupport
    val cameraBackend: CameraBackend = builder.cameraBackend
    val useOpenDocument: Boolean = builder.useOpenDocument

    class Builder {
        var selection: QueryBuilder.Query? = null
        var primaryMimeTypes: Array<String> = emptyArray()
        var secondaryMimeTypes: Array<String> = emptyArray()
        var mediaMode: MediaMode = MediaMode.BOTH
        var menuConfig: MenuConfig? = null
        var multiple: Boolean = true
        var gifSupport: Boolean = false
        var cameraBackend: CameraBackend = CameraBackend.EYE
        var useOpenDocument: Boolean = false
    }

    /** The order is relied on: callers branch on the ordinal. */
    enum class MediaMode { BOTH, PHOTO, VIDEO }

    enum class CameraBackend { EYE }
}
