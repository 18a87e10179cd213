package app.image4

import android.graphics.Bitmap
import android.net.Uri

/**
 * A decoded image and the uri it was loaded from.
 */
class ImageResult(val bitmap: Bitmap, val uri: Uri?)
