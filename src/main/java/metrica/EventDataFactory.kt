package metrica

import io.appmetrica.analytics.IParamsCallback
import kotlinx.coroutines.launch

/**
 * Receives the analytics identifiers asked for by [MetricaInitializerImpl] and saves them; the
 * ones still missing are asked for again.
 */
internal class EventDataFactory(private val initializer: MetricaInitializerImpl) : IParamsCallback {

    override fun onReceive(result: IParamsCallback.Result) {
        initializer.scope.launch { HandleResponseCoroutine(initializer, result).run() }
    }

    override fun onRequestError(reason: IParamsCallback.Reason, result: IParamsCallback.Result) {
        initializer.scope.launch { HandleResponseCoroutine(initializer, result).run() }
    }
}
