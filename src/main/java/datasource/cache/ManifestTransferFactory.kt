/*
 * Creates sources from the given upstream factory and attaches the manifest listener to each, so
 * that listener sees every created source's transfers.
 */
package datasource.cache

import com.google.android.exoplayer2.upstream.DataSource

class ManifestTransferFactory(
    private val upstreamFactory: DataSource.Factory,
    private val listener: ManifestTransferListener
) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        val upstream = upstreamFactory.createDataSource()
        upstream.addTransferListener(listener)
        return upstream
    }
}
