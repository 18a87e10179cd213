package app.uri

import android.net.Uri

object UriUtils {
    /** A file URI into the app's assets: file:///android_asset/... */
    @JvmStatic
    fun isAssetUri(uri: Uri): Boolean =
        uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
