package app.share

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens the system share sheet with [text] and, when given, the [image] file as a stream of type
 * [mime]. The file is handed out through the app's file provider.
 */
fun share(activity: Activity, text: String, image: File?, mime: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = mime
        putExtra(Intent.EXTRA_TEXT, text)
        if (image != null) {
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", image))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
    activity.startActivity(Intent.createChooser(intent, null))
}
