/*
 * Carries activity results through one shared flow that holders can both emit into and collect.
 */
package app.core

import android.content.Intent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shares activity results with subscribers of [resultFlow].
 */
internal class ActivityResultBus {

    /**
     * A default MutableSharedFlow keeps no replay, so results emitted while nobody collects are
     * dropped.
     */
    private val resultChannel = MutableSharedFlow<Result>()
    val resultFlow: MutableSharedFlow<Result> = resultChannel

    data class Result(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )

}
