package filechooser

import android.content.Intent
import com.yandex.attachments.base.FileInfo

/**
 * The first file chosen in the attachments chooser, read from the result it sets ("result_chose");
 * null when the result carries no file.
 */
fun getFileInfo(data: Intent): FileInfo? {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    val chosen = data.getSerializableExtra("result_chose") as? List<FileInfo>
    return chosen?.firstOrNull()
}
