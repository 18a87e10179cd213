package com.yandex.mobile.ads.impl

import T9.y_2
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import app.data.repository.d_2
import com.yandex.mobile.ads.R
import ub.z_2

/** The events of an ad that its click reports (the native ad's event controller). */
internal typealias EventListenerController = NativeAdEventController

/** What a click on an ad opens: its url, and the design of the dialog shown instead, if it has one. */
internal class ClickAction(private val url: String, private val dialogDesign: DivKitDesign?) {
    fun getDialogData() = ClickDialogData(url, dialogDesign)
}

internal class ClickDialogData(val url: String, val design: DivKitDesign?)

/** Finds the activity that a view is shown in. */
internal class ActivityContextProvider2(
    private val activityContextProvider: ActivityContextProvider = ActivityContextProvider(),
) {
    fun getActivityContext(view: View): Activity? = activityContextProvider.getActivity(view.context)
}

/** An activity can show a dialog while it is neither finishing nor destroyed. */
internal val Activity.isActivityAvailable: Boolean get() = !isFinishing && !isDestroyed

/** Holds the dialog shown for a click; closing or dismissing the host dismisses it. */
internal class DialogHost(val context: Context) : DialogCloseListener {
    private var dialog: Dialog? = null

    fun show(dialog: Dialog) {
        this.dialog = dialog
        dialog.show()
    }

    override fun close() = dismiss()

    override fun dismiss() {
        dialog?.dismissSafely()
        dialog = null
    }
}

/** The theme of the SDK's dialogs. */
internal class DialogStyleProvider {
    fun getDialogStyle(): Int = R.style.MonetizationAdsInternal_FullscreenDialog
}

/** Handles the actions of the SDK's dialogs: `mobileads://closeDialog` closes the dialog. */
internal class DialogActionHandler(private val closeListener: DialogCloseListener) : T9.h_2() {
    constructor(context: Context, dialogHost: DialogHost) : this(closeListener = dialogHost)

    override fun handleAction(action: z_2, view: y_2, resolver: d_2): Boolean {
        val uri = action.j?.a(resolver)
        if (uri != null && uri.scheme == "mobileads" && uri.host == "closeDialog") {
            closeListener.close()
            return true
        }
        return super.handleAction(action, view, resolver)
    }
}

/** A dialog and the div view that it shows. */
internal class ClickDialog(val dialog: Dialog, val divView: qa.m_2)

/** Builds the click dialog: a div view, whose actions go to [actionHandler], in a dialog of the SDK's theme. */
internal class ClickDialogBuilder(
    private val context: Context,
    private val dialogHost: DialogHost,
    private val actionHandler: DialogActionHandler,
    private val styleProvider: DialogStyleProvider,
) {
    fun build(): ClickDialog {
        val divView = qa.m_2(context)
        divView.setActionHandler(actionHandler)
        val dialog = Dialog(context, styleProvider.getDialogStyle())
        dialog.setContentView(divView)
        dialog.setOnCancelListener { dialogHost.dismiss() }
        return ClickDialog(dialog, divView)
    }
}

/**
 * Reports the click, then shows the dialog's design on the main thread; with no design, the ad's url opens at
 * once and the user leaves the app.
 */
internal class ClickDialogPresenter(
    private val dialog: ClickDialog,
    private val dialogHost: DialogHost,
    private val eventListenerController: EventListenerController,
    private val openUrlHandler: AdUrlListener,
    private val mainThreadHandler: Handler,
) {
    fun show(data: ClickDialogData) {
        eventListenerController.onAdClicked()
        val design = data.design
        if (design == null) {
            openUrlHandler.handleUrl(data.url)
            eventListenerController.onLeftApplication()
            return
        }
        dialog.divView.E(design.divDataTag, design.divData)
        mainThreadHandler.post { dialogHost.show(dialog.dialog) }
    }
}
