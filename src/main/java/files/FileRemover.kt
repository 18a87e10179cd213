package files

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

/** Deletes files the editor wrote and tells the media store they are gone. */
object FileRemover {

    @JvmStatic
    fun remove(context: Context, file: File) {
        if (file.delete()) {
            MediaScannerConnection.scanFile(context.applicationContext, arrayOf(file.absolutePath), null, null)
        }
    }
}
