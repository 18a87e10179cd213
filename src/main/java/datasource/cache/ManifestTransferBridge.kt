/*
 * Wraps another factory so every data source it creates has the manifest transfer listener
 * attached before it is returned.
 */
package datasource.cache

import com.google.android.exoplayer2.upstream.DataSource

class ManifestTransferBridge(
    private val upstreamFactory: DataSource.Factory,
    private val listener: ManifestTransferListener
) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        val upstream = upstreamFactory.createDataSource()
        upstream.addTransferListener(listener)
        return upstream
    }
}
