package experiments

import android.content.Context
import android.content.SharedPreferences
import android.app.Application

/**
 * Experiments bucketed on the device; their buckets are kept in the private "local_experiments"
 * file under "applied_experiment_buckets".
 */
class LocalExperimentManager(application: Application) {
    val storage = Storage(application.getSharedPreferences("local_experiments", Context.MODE_PRIVATE))

    class Storage(val prefs: SharedPreferences)
}

/**
 * An experiment applied on this device: the flag value it sets and the test id it reports.
 */
class LocalExperiment(val flagName: String, val flagValue: Any?, val testId: String)
