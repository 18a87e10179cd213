/*
 * Turns a local file URI or a bare absolute path into a File. Asset URIs and every other form
 * return null.
 */
package app.fetch

import android.net.Uri
import app.collections2.CollectionUtils
import app.request.Options
import app.uri.UriUtils
import java.io.File

class UriToFileFetcher : Fetcher {
    override fun fetch(data: Any, callback: Options): Any? {
        data as Uri
        if (UriUtils.isAssetUri(data)) {
            return null
        }
        val scheme = data.scheme
        if ((scheme != null && scheme != "file") || !(data.path ?: "").startsWith('/') || CollectionUtils.firstOrNull(data.pathSegments) == null) {
            return null
        }
        return if (data.scheme == "file") {
            data.path?.let { File(it) }
        } else {
            File(data.toString())
        }
    }
}
