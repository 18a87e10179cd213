/*
 * Shows a click dialog for a ClickAction. handleClick finds the activity context behind the view,
 * then showClickDialog joins a dialog builder, action handler and style provider into a
 * ClickDialogPresenter. That presenter also gets the event listener controller, the URL handler
 * and a main-looper Handler, and shows the action's dialog data.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

internal class ClickActionHandler @JvmOverloads constructor(
    private val eventListenerController: EventListenerController,
    private val openUrlHandler: AdUrlListener,
    private val activityContextProvider: ActivityContextProvider2 = ActivityContextProvider2()
) {

    fun handleClick(view: View, action: ClickAction) {
        val activityContext = activityContextProvider.getActivityContext(view)
        // Nothing is shown when the view has no activity context or that activity is not
        // available.
        if (activityContext == null || activityContext.isActivityAvailable.not()) {
            return
        }

        // Any Throwable from building or showing the dialog is swallowed here and does not reach
        // the caller.
        try {
            val dialogHost = DialogHost(activityContext)
            showClickDialog(activityContext, dialogHost, action)
        } catch (ignored: Throwable) {
        }
    }

    private fun showClickDialog(context: Context, dialogHost: DialogHost, action: ClickAction) {
        val clickDialogBuilder = ClickDialogBuilder(
            context,
            dialogHost,
            DialogActionHandler(context, dialogHost),
            DialogStyleProvider()
        )

        val presenter = ClickDialogPresenter(
            dialog = clickDialogBuilder.build(),
            dialogHost = dialogHost,
            eventListenerController = eventListenerController,
            openUrlHandler = openUrlHandler,
            mainThreadHandler = Handler(Looper.getMainLooper())
        )
        presenter.show(action.getDialogData())
    }
}
