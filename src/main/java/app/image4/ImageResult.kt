package app.image4

import android.graphics.Bitmap
import android.net.Uri

/**
 * A decoded image and the uri it was loaded from.
 */
class ImageResult(@JvmField val bitmap: Bitmap, @JvmField val uri: Uri?)
