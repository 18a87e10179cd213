/*
 * Renders a layout description into a native ad container. It creates a view from the
 * configuration, adds it to the container, attaches the data under a fresh random tag, and binds
 * the action adapter so the view's actions reach it. Any failure during these steps is logged and
 * sent to the error reporter instead of being thrown.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.ViewGroup
import com.monetization.ads.nativeads.ExtendedNativeAdView
import java.util.UUID

class NativeDivBinder(
    private val divData: ub.M0_2,
    private val divKitActionAdapter: DivKitActionAdapter,
    private val divConfiguration: T9.i_2,
    private val reporter: ErrorReporter,
    private val divViewCreator: DivViewCreator,
    private val divDataTagCreator: DivDataTagCreator,
) : ContainerBinder<ViewGroup> {

    constructor(
        divData: ub.M0_2,
        divKitActionAdapter: DivKitActionAdapter,
        divConfiguration: T9.i_2,
        reporter: ErrorReporter,
    ) : this(
        divData,
        divKitActionAdapter,
        divConfiguration,
        reporter,
        DivViewCreator(),
        DivDataTagCreator(),
    )

    override fun bind(container: ViewGroup) {
        // The container must be an ExtendedNativeAdView. The cast sits outside the try, so a wrong
        // type throws ClassCastException to the caller instead of being reported.
        container as ExtendedNativeAdView
        try {
            val context: Context = container.context
            val divView = divViewCreator.createDivView(context, divConfiguration)
            container.addView(divView)
            // A new random UUID is drawn on every bind, so repeated binds never share a tag.
            val tag = divDataTagCreator.createDivDataTag(UUID.randomUUID().toString())
            divView.E(tag, divData)
            DivKitActionBinder.getBinder(divView).bindAdapter(divKitActionAdapter)
        } catch (e: Throwable) {
            Logger.logFailure()
            reporter.reportError("Failed to bind DivKit", e)
        }
    }

    override fun unbind() {
    }
}
