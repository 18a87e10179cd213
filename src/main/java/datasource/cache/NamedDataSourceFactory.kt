package datasource.cache

import com.google.android.exoplayer2.upstream.DataSource
import info.FactoryInfo

/** A data source factory that also tells its name and whether it is enabled; sources come from [delegate]. */
class NamedDataSourceFactory(
    private val delegate: DataSource.Factory,
    private val enabled: Boolean,
    private val name: String,
) : DataSource.Factory, FactoryInfo {
    override fun createDataSource(): DataSource = delegate.createDataSource()

    override fun isEnabled(): Boolean = enabled

    override fun factoryName(): String = name
}
