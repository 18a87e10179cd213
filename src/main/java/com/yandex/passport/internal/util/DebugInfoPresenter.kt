package com.yandex.passport.internal.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the debug info of [debugInfoUtil] in a dialog; the info is collected off the main thread
 * by [task], which the screen cancels when its view goes.
 */
internal class DebugInfoPresenter(private val debugInfoUtil: DebugInfoUtil) {

    var task: Job? = null

    fun show(context: Context) {
        task?.cancel()
        task = CoroutineScope(Dispatchers.Main).launch {
            val text = withContext(Dispatchers.IO) { debugInfoUtil.collect() }
            AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /** A long press on the content of [activity] shows the debug info. */
    fun attach(activity: Activity) {
        activity.findViewById<View>(android.R.id.content)?.setOnLongClickListener {
            show(activity)
            true
        }
    }
}

/**
 * Click listener that shows the debug info of [presenter] after [CLICKS] quick clicks in a row
 * (each within [INTERVAL_MS] of the previous one).
 */
internal class DebugInfoPresenterClick(private val presenter: DebugInfoPresenter) : View.OnClickListener {

    private var count = 0
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        count = if (now - lastClick <= INTERVAL_MS) count + 1 else 1
        lastClick = now
        if (count >= CLICKS) {
            count = 0
            presenter.show(v.context)
        }
    }

    private companion object {
        const val CLICKS = 5
        const val INTERVAL_MS = 1000L
    }
}
