/*
 * Forwards interaction lifecycle calls to an ActivityInteractionController, and swaps in a new
 * controller when a false click is reported. The secondary constructor builds the first controller
 * with the application context and no false click. A report parameter manager, once given, is
 * applied to the current controller and to every later replacement.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.base.tracker.interaction.model.FalseClick

class InteractionManager(
    context: Context,
    private val adConfiguration: AdRequestConfiguration,
    private val adResponse: AdResponse<*>,
    private val activityInteractionEventListener: ActivityInteractionEventListener,
    private val applicationContext: Context,
    private var activityInteractionController: ActivityInteractionController
) {
    /**
     * Stays null until setReportParameterManager is called; it is kept so it can be reapplied
     * after onFalseClick.
     */
    private var parameterManager: ReportParameterManager2? = null

    constructor(
        context: Context,
        adConfiguration: AdRequestConfiguration,
        adResponse: AdResponse<*>,
        activityInteractionEventListener: ActivityInteractionEventListener
    ) : this(
        context,
        adConfiguration,
        adResponse,
        activityInteractionEventListener,
        context.applicationContext,
        ActivityInteractionController(
            context.applicationContext,
            adConfiguration,
            adResponse,
            activityInteractionEventListener,
            null
        )
    )

    fun resumeInteraction() {
        activityInteractionController.resumeInteraction()
    }

    fun pauseInteraction() {
        activityInteractionController.pauseInteraction()
    }

    fun stopInteraction() {
        activityInteractionController.stopInteraction()
    }

    fun startInteraction() {
        activityInteractionController.startInteraction()
    }

    fun finishInteraction() {
        activityInteractionController.finishInteraction()
    }

    fun resetInteraction() {
        activityInteractionController.resetInteraction()
    }

    fun setReportParameterManager(reportParameterManager: ReportParameterManager2) {
        this.parameterManager = reportParameterManager
        activityInteractionController.setReportParameterManager(reportParameterManager)
    }

    fun onFalseClick(click: FalseClick?) {
        // The previous controller gets no call from here before it is replaced. The new one has
        // received no start, pause or resume from this class.
        activityInteractionController = ActivityInteractionController(
            applicationContext,
            adConfiguration,
            adResponse,
            activityInteractionEventListener,
            click
        )
        // The reassignment keeps the same value; only the setReportParameterManager call has an
        // effect.
        parameterManager?.let {
            parameterManager = it
            activityInteractionController.setReportParameterManager(it)
        }
    }
}
