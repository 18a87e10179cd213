package com.yandex.mobile.ads.impl

/** Configures the view of one asset of a native ad (its click listener and tag) as the asset is bound. */
interface ViewConfigurator
