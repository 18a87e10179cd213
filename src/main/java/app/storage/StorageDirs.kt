package app.storage

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException

/** Directories that exported files are written to. */
object StorageDirs {

    /**
     * The shared directory of [type] (an [Environment] `DIRECTORY_*` name) under the app's name,
     * or the app's own external directory of that type where shared storage is not mounted.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getPublicDir(context: Context, type: String): File {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            @Suppress("DEPRECATION")
            val shared = Environment.getExternalStoragePublicDirectory(type)
            val label = context.applicationInfo.loadLabel(context.packageManager).toString()
            return File(shared, label)
        }
        return context.getExternalFilesDir(type) ?: throw IOException("No storage for $type")
    }
}
