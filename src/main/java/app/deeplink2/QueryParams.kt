/*
 * Wraps a Uri to read query parameters by name, null when absent.
 */
package app.deeplink2

import android.net.Uri

class QueryParams(val uri: Uri) {

    fun getQueryParam(name: String): String? = uri.getQueryParameter(name)
}
