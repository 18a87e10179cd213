/*
 * Rewrites android.resource URIs that name a resource by type and entry name into the form that
 * uses the numeric resource id, and returns null for any other URI.
 */
package app.fetch

import android.net.Uri
import app.request.Options

class AndroidResourceFetcher : Fetcher {
    override fun fetch(data: Any, callback: Options): Any? {
        data as Uri
        // Accepts only URIs with a non-blank package authority and exactly two path segments, the
        // type followed by the name.
        if (data.scheme != "android.resource" || data.authority.let { it == null || it.isBlank() } || data.pathSegments.size != 2) {
            return null
        }
        val authority = if (data.authority != null) data.authority as String else ""
        val resources = callback.context.packageManager.getResourcesForApplication(authority)
        val identifier = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)
        if (identifier != 0) {
            return Uri.parse("android.resource://" + authority + "/" + identifier)
        } else {
            throw IllegalStateException("Invalid android.resource URI: $data")
        }
    }
}
