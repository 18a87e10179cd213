/*
 * Creates a loader for app-open ad adapters by asking the mediated ad provider for the
 * MediatedAppOpenAdAdapter class. A null result is returned unchanged.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

import com.monetization.ads.mediation.appopenad.MediatedAppOpenAdAdapter

class MediatedAppOpenAdLoaderProvider(
    private val mediatedAdProvider: MediatedAdProvider
) : MediatedAdLoaderProvider<MediatedAppOpenAdAdapter> {

    override fun createLoader(context: Context): MediatedAdLoader<MediatedAppOpenAdAdapter>? {
        return mediatedAdProvider.provide(context, MediatedAppOpenAdAdapter::class.java)
    }
}
