package com.yandex.mobile.ads.impl

/** The A/B experiments and analytics test ids that an ad response's headers name. */
data class HeaderExperiments(
    val adAbExperiments: String,
    val adTestIds: Set<Long>,
)
