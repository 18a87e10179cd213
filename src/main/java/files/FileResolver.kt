package files

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Finds the file behind a uri of the attachments' file provider: its path is relative to the app's
 * cache folder (content://AUTHORITY/camera/NAME is cache/camera/NAME). A path that leads out of
 * the cache folder resolves to nothing.
 */
class FileResolver {

    fun resolveFile(context: Context?, uri: Uri): File? {
        val root = context?.cacheDir?.canonicalFile ?: return null
        val file = File(root, uri.path ?: return null).canonicalFile
        return file.takeIf { it.path.startsWith(root.path + File.separator) }
    }
}
