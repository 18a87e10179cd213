package com.yandex.passport.internal.flags.experiments

/**
 * The filter of received experiments for this application: it knows the [appId] that the
 * experiments are asked for (built from [ExperimentsAppId] by the experiments providers).
 */
internal class ExperimentsFilter(val appId: ExperimentsAppId)
