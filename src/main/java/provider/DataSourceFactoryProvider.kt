package provider

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener

/** Creates the data source factory the player loads media through. */
interface DataSourceFactoryProvider {
    /** The listener, which may be null, is told of every transfer of the created sources. */
    fun createDataSourceFactory(transferListener: TransferListener?): DataSource.Factory
}
