package com.yandex.mobile.ads.impl

import com.yandex.mobile.ads.common.AdError

/** A show error as the app's listener gets it, by its description. */
class AdErrorImpl(private val description: String) : AdError {
    override fun getDescription(): String = description
}

/** An app open ad's show error (AppOpenAdEventAdapter's name for AdErrorImpl). */
typealias AppOpenAdPresentationError = AdErrorImpl
