package com.yandex.mobile.ads.impl

/** A completed loading phase and what is reported for its duration (see [ParametersProvider]). */
internal data class PhaseTiming(
    val phaseType: AdLoadingPhaseType,
    val duration: Any,
)
