package com.yandex.mobile.ads.impl

/** Takes requests for the autograb id; each listener hears once, or not at all once cancelled. */
internal interface AutograbRequestHandler {
    fun requestAutograb(autograbRequestListener: AutograbRequestListener)
    fun cancelAutograbRequest(autograbRequestListener: AutograbRequestListener)
}

/** Hears the autograb id of a request, null when there is none. */
internal interface AutograbRequestListener {
    fun onAutograbLoaded(autograbId: String?)
}

/** Hears the autograb id that the analytics library loaded, null when it has none. */
internal interface AppMetricaAutograbCallback {
    fun onAutograbLoaded(autograbId: String?)
}

/** Asks the analytics library for the autograb id; the answer comes to the callback. */
internal interface AppMetricaAutograbLoader {
    fun loadAutograb(callback: AppMetricaAutograbCallback)
}

/** Reports the autograb request's failures: a load that threw, or no answer in time. */
internal interface AppMetricaErrorProvider {
    fun getLoadingError()
    fun getTimeoutError()
}
