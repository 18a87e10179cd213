package reporting

import app.core.AppInfoProvider
import java.util.concurrent.atomic.AtomicReference

/** The reporter's current state, and the app environment whose user agent its reports carry. */
class ReporterHolder(
    val stateRef: AtomicReference<ReporterState?>,
    val environmentRef: AtomicReference<AppInfoProvider>,
)
