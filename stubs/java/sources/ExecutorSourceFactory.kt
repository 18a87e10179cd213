// Stand-in for the maker's video player SDK (not available): only the members the app calls, doing the plain work.
package sources

import com.google.android.exoplayer2.upstream.DataSource
import java.util.concurrent.Executor

/** Data sources of the wrapped factory; the executor their background writes run on is kept as given. */
class ExecutorSourceFactory(val factory: DataSource.Factory, val executor: Executor) : DataSource.Factory {
    override fun createDataSource(): DataSource = factory.createDataSource()
}
