/*
 * Fills the error slab for a BouncerUiState.Error and wires up its two click targets. The message
 * button posts a Retry wish. Tapping the details block copies the shown diagnostics to the
 * clipboard and confirms with a short toast. While attached, the presenter holds an orientation
 * lock from the activity controller, taken in onAttach and released in onDetach. The details text
 * views are filled in bind and read back later by the copy handler, so the copied text is whatever
 * they show at tap time.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.widget.Toast
import com.yandex.passport.R
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.internal.clipboard.ClipboardWriter
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.OrientationLock
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import views.ViewStyler
import binders.BaseBinder
import binders.BindingContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class ErrorSlabPresenter(
    override val ui: ErrorSlabUi,
    private val wishSource: BouncerWishSource,
    private val applicationDetailsProvider: CommonConfig,
    private val analyticalIdentifiersProvider: AnalyticalIdentifiersProvider,
    private val clipboardController: ClipboardWriter,
    private val activityOrientationController: ActivityOrientationController,
) : BaseBinder() {

    /**
     * Non-null only between onAttach and onDetach, and cleared after close, so a repeated onDetach
     * skips closing.
     */
    private var orientationLock: OrientationLock? = null

    override fun onAttach() {
        super.onAttach()
        orientationLock = activityOrientationController.lock(ActivityOrientationController.OrientationMode.ERROR_SLAB)
    }

    override fun onDetach() {
        super.onDetach()
        orientationLock?.close()
        orientationLock = null
    }

    override fun bind(
        state: Any,
        context: BindingContext,
    ): Any {
        // Any other state type throws ClassCastException here, so this binder must only receive
        // error states.
        val bouncerState = state as BouncerUiState.Error

        ViewStyler.onClick({ wishSource.postWish(BouncerWish.Retry) }, ui.messageLayout.button)
        ui.detailsLayout.run {
            appId.text = applicationDetailsProvider.primary

            // When no device id has been prefetched, the field is empty and the copied text ends
            // with an empty fourth line.
            val deviceId = analyticalIdentifiersProvider.getPrefetchedIdentifiers().deviceId?.value ?: ""
            this.deviceId.text = deviceId

            // For tag T and description D, the field reads Error(T, D).
            val details = "Error(${bouncerState.tag}, ${bouncerState.description})"
            this.details.text = details

            // The time is taken when bind runs, using the default locale and time zone, not when
            // the user copies it.
            val timeFormat = SimpleDateFormat("HH:mm (z) dd.MM.yyyy", Locale.getDefault())
            val currentDate = Calendar.getInstance().time
            dateTime.text = timeFormat.format(currentDate).toString()
        }

        ViewStyler.onClick({
            // Four lines in a fixed order (time, app id, error, device id), read from the views
            // rather than recomputed.
            val textClip =
                "${ui.detailsLayout.dateTime.text}\n" +
                    "${ui.detailsLayout.appId.text}\n" +
                    "${ui.detailsLayout.details.text}\n" +
                    "${ui.detailsLayout.deviceId.text}"
            clipboardController.write(textClip)
            Toast.makeText(
                ui.ctx,
                ui.ctx.getString(R.string.passport_error_slab_toast_text),
                Toast.LENGTH_SHORT
            ).show()
        }, ui.detailsRoot)
        return Unit
    }
}
