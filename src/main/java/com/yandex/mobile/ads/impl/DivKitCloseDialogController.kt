/*
 * Shows a fullscreen close dialog rendered with DivKit for a native ad, or closes the content
 * directly when no such dialog can be shown. show picks the first design whose target equals the
 * close-dialog action, builds a view from the shared configuration, binds the design's data and
 * hosts the view in a Dialog. The dialog reference is kept until dismissal so that dismiss can
 * close it.
 */
package com.yandex.mobile.ads.impl

import android.app.Dialog
import android.content.Context
import com.yandex.mobile.ads.R

internal class DivKitCloseDialogController constructor(
    private val nativeAdPrivate: NativeAdPrivate,
    private val contentCloseListener: ContentCloseListener,
    private val divConfigurationProvider: DivConfigurationProvider,
    private val reporter: ErrorReporter,
    private val divKitDesignProvider: DivKitDesignProvider,
    private val divViewCreator: DivViewCreator
) : DialogController {

    private var dialog: Dialog? = null

    override fun show(context: Context) {
        try {
            val designs = divKitDesignProvider.getDivKitDesigns(nativeAdPrivate)
            // A null design list and a list with no matching target both give null, which leads to
            // the immediate close below.
            val selectedDesign = designs?.firstOrNull {
                it.target == DivActionType.CLOSE_DIALOG.value
            }

            if (selectedDesign == null) {
                // No close dialog design found - close the content right away
                contentCloseListener.onContentClosed()
                return
            }

            // Get DivConfiguration
            val divConfiguration = divConfigurationProvider.getDivConfiguration(context)

            // Create DivView
            val divView = divViewCreator.createDivView(context, divConfiguration)

            // Create dialog
            val newDialog = Dialog(context, R.style.MonetizationAdsInternal_FullscreenDialog).apply {
                // Clearing the reference on dismissal means a later dismiss call finds nothing to
                // close.
                setOnDismissListener {
                    // Clear reference when dialog is dismissed
                    this@DivKitCloseDialogController.dialog = null
                }
            }

            // The handler receives both the dialog and the content listener, so actions raised
            // inside the view can reach them.
            val completionListener = DialogCloseHandler(newDialog, contentCloseListener)

            // Set action handler for dialog-specific actions
            divView.setActionHandler(DialogActionHandler(completionListener))

            // Bind DivKit UI
            val divData = selectedDesign.divData
            divView.E(selectedDesign.divDataTag, divData)

            // Show dialog
            newDialog.setContentView(divView)
            dialog = newDialog
            newDialog.show()

        } catch (e: Throwable) {
            // Any Throwable from design lookup, view creation, binding or showing is reported, and
            // the content is then closed so the ad flow continues without the dialog.
            reporter.reportError("Failed to show DivKit close dialog", e)
            contentCloseListener.onContentClosed()
        }
    }

    override fun dismiss() {
        // When no dialog is held, the safe call skips the dismissal entirely.
        dialog?.dismissSafely()
    }
}
