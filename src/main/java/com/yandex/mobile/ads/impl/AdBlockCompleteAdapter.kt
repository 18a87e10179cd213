/*
 * Forwards block-completion events from the AdBlockEventListener interface to an
 * AdBlockCompleteListener and ignores block start.
 */
package com.yandex.mobile.ads.impl

internal class AdBlockCompleteAdapter(
    private val adBlockCompleteListener: AdBlockCompleteListener
) : AdBlockEventListener {

    override fun onAdBlockStarted() {
        // Do nothing
    }

    override fun onAdBlockCompleted() {
        adBlockCompleteListener.onAdBlockCompleted()
    }
}
