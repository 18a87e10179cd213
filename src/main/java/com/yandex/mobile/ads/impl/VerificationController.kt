package com.yandex.mobile.ads.impl

import android.content.Context

internal class VerificationController(
    context: Context,
    verificationResourcesLoaderProvider: VerificationResourcesLoaderProvider,
    private val verificationLoader: VerificationResourcesLoader?,
    private val verificationPresenceValidator: NativeAdBlockValidator,
) {

    constructor(
        context: Context,
        verificationResourcesLoaderProvider: VerificationResourcesLoaderProvider,
    ) : this(
        context,
        verificationResourcesLoaderProvider,
        verificationResourcesLoaderProvider.getLoader(context),
        NativeAdBlockValidator(),
    )

    /**
     * Starts verification for [nativeAdBlock], or notifies [listener] right away
     * when there is no loader or nothing to verify.
     *
     * @param nativeAdBlock native ad block to verify
     * @param listener listener of the verification
     */
    fun startVerification(
        nativeAdBlock: NativeAdBlock,
        listener: VerificationResourcesLoadListener,
    ) {
        // Exactly one of skipped or load reaches the listener on each call.
        if (verificationLoader == null ||
            verificationPresenceValidator.containsAdBlock(nativeAdBlock).not()
        ) {
            listener.onVerificationSkipped()
        } else {
            verificationLoader.load(listener)
        }
    }

    /**
     * Safe to call without a loader, in which case it does nothing.
     */
    fun release() {
        verificationLoader?.release()
    }
}
