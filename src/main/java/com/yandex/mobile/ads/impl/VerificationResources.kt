package com.yandex.mobile.ads.impl

import android.content.Context

/** Gives the loader of a native ad's verification resources, or none where the environment has no loader. */
fun interface VerificationResourcesLoaderProvider {
    fun getLoader(context: Context): VerificationResourcesLoader?
}

/** Loads a native ad's verification resources and reports to the listener. */
interface VerificationResourcesLoader {
    fun load(listener: VerificationResourcesLoadListener)

    fun release()
}

/** Hears that a native ad's verification was skipped (nothing to verify, or no loader). */
interface VerificationResourcesLoadListener {
    fun onVerificationSkipped()
}
