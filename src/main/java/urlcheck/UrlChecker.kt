package urlcheck

import android.net.Uri
import baseurl.BaseUrl
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec

/** Tells whether a base url answers again, by opening its "ping" path. */
class UrlChecker(val factory: DataSource.Factory) {

    fun isAvailable(baseUrl: BaseUrl): Boolean {
        val source = factory.createDataSource()
        val dataSpec = DataSpec(Uri.parse(baseUrl.url).buildUpon().clearQuery().path("ping").build())
        // Any result from open counts as reachable; a throw counts as unreachable.
        val available = try {
            source.open(dataSpec)
            true
        } catch (e: Throwable) {
            false
        }
        source.close()
        return available
    }
}
