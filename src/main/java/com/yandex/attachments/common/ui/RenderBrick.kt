/*
 * Shows the progress screen while an export runs and hands the exported files back to the gallery
 * when it ends. While resumed, the brick observes the export controller's progress and result
 * LiveData. Each progress value marks an export as pending and redraws the bar, and a result
 * carrying files goes to finishWithResult. That method reports the outcome to analytics, swaps
 * each selected file for its exported version, deletes superseded files and sends an OK result
 * through the gallery's callback. The cancel button and a confirmation dialog built in init turn
 * the user's choices into AnalyticsEvents on events.
 */
package com.yandex.attachments.common.ui

import com.yandex.attachments.R
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.facebook.SelectionHolder
import com.squareup.moshi.Moshi
import com.yandex.attachments.base.FileInfo

import app.attachments.GalleryHolder
import app.callback.AnalyticsEvents
import app.export.ExportController
import app.export.ExportResult
import app.image4.ImageFetcher

import bricks.BrickBinder

import files.FileRemover

import app.analytics.Analytics

import dialogs.DialogController

import java.io.File
import java.util.Locale

open class RenderBrick(
    private val activity: Activity,
    val router: GalleryHolder,
    private val moshi: Moshi,
    @JvmField val analytics: Analytics,
    private val isSingleFile: Boolean,
    private val isCropEnabled: Boolean,
    private val fileProvider: ImageFetcher
) : BrickBinder() {

    @JvmField val events = MutableLiveData<AnalyticsEvents>()
    @JvmField var hasUnsavedChanges = false
    /**
     * Set by each progress value and cleared when a result arrives; it decides whether cancel asks
     * first.
     */
    @JvmField var hasPendingChanges = false
    @JvmField val cancelDialog: DialogController

    private val fileInfoObserver = Observer<ExportResult?> {
        hasPendingChanges = false
        hasUnsavedChanges = false

        // Both flags are cleared before the null checks, so even an empty result ends the pending
        // state.
        val editedResult = it ?: return@Observer
        if (editedResult.results == null) {
            return@Observer
        }

        finishWithResult(editedResult)
    }

    private val progressObserver = Observer<Int> {
        hasPendingChanges = true
        updateProgress(it)
    }

    fun updateProgress(progress: Int) {
        holder<ProgressHolder>().progressBar.progress = progress

        // Locale.US keeps the digits ASCII whatever the device locale, so 42 becomes "42%".
        holder<ProgressHolder>().percentText.text = String.format(Locale.US, "%d%%", progress)

        holder<ProgressHolder>().statusText.setText(
            if (progress == 100) {
                R.string.saving
            } else {
                R.string.creating
            }
        )

        // Any value below 100, such as 99, keeps cancel visible; only exactly 100 hides it.
        holder<ProgressHolder>().cancelButton.visibility = if (progress == 100) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    final override fun createView(inflater: LayoutInflater, container: ViewGroup): Any {
        inflater.inflate(R.layout.attachments_brick_render, container)

        return ProgressHolder(container)
    }

    final override fun onResume() {
        super.onResume()
        val progressLiveData = ExportController.getInstance().progress
        // observeForever is not tied to a lifecycle owner, so onPause must remove both observers
        // or they keep firing after the brick leaves the screen.
        progressLiveData.observeForever(progressObserver)

        val fileInfoLiveData = ExportController.getInstance().result
        fileInfoLiveData.observeForever(fileInfoObserver)

        val listener = View.OnClickListener {
            when (it) {
                holder<ProgressHolder>().confirmButton -> {
                    events.value = AnalyticsEvents.CONFIRM
                }
                holder<ProgressHolder>().cancelButton -> {
                    // While an export is running, ask before cancelling it
                    if (hasPendingChanges) {
                        cancelDialog.show()
                    } else {
                        events.value = AnalyticsEvents.CANCEL
                    }
                }
            }
        }
        with(holder<ProgressHolder>()) {
            confirmButton.setOnClickListener(listener)
            cancelButton.setOnClickListener(listener)
        }
    }

    final override fun onPause() {
        super.onPause()

        val progressLiveData = ExportController.getInstance().progress
        progressLiveData.removeObserver(progressObserver)

        val fileInfoLiveData = ExportController.getInstance().result
        fileInfoLiveData.removeObserver(fileInfoObserver)

        with(holder<ProgressHolder>()) {
            confirmButton.setOnClickListener(null)
            cancelButton.setOnClickListener(null)
        }
    }

    @JvmField var isReplaced = false

    @JvmField var pendingResult: ExportResult? = null

    fun finishWithResult(result: ExportResult) {
        val files = result.results
        // LiveData hands its latest value to every newly added observer, so the results are
        // cleared here; otherwise resuming again would deliver the same result and finish a second
        // time.
        result.results = null

        if (files != null) {
            // A null value in the map marks a file whose export did not complete, so a single null
            // is enough to report the whole export as canceled; toUriList drops those nulls.
            val isExportCanceled = files.values.contains(null)
            val uriList = toUriList(ArrayList<FileInfo?>(files.values))

            if (isExportCanceled) {
                analytics.reportExport(files.size, "canceled", uriList)
            } else {
                analytics.reportExport(files.size, "success", uriList)
            }
        }

        if (files == null) {
            return
        }

        val selectedFiles = SelectionHolder.getInstance().selectedFiles
        val newFiles = ArrayList<FileInfo>()

        for (info in selectedFiles) {
            // Files absent from the map keep their original FileInfo. For example, with [a, b]
            // selected and only a exported to a2, the list becomes [a2, b].
            var updated: FileInfo? = files[info]
            val path = if (updated != null) info.uri.path else null

            // A file that maps to a different FileInfo has been superseded, so its own file (an
            // earlier export; a media store entry has no such path) is removed from disk.
            if (path != null && info !== updated) {
                FileRemover.remove(activity, File(path))
            }

            if (updated == null) {
                updated = info
            }

            newFiles.add(updated)
        }

        selectedFiles.apply {
            // The shared selection is rewritten in place, keeping its original order, so later
            // readers of SelectionHolder see the exported files.
            clear()
            addAll(newFiles)
        }

        val intent = Intent()
        // The value -1 is Activity.RESULT_OK, and the root brick is detached before the callback
        // runs.
        intent.putExtra("result_command", if (isReplaced) 2 else 1)
        intent.putExtra("result_source", "editor")
        val gallery = router.gallery.get()
        BrickBinder.detach(gallery.rootBrick())
        gallery.resultCallback?.onResult(intent, -1)
    }

    open fun setAlpha(alpha: Float) {
        view().alpha = alpha
    }

    class ProgressHolder(view: ViewGroup) {
        /**
         * Each lookup uses !!, so the layout must contain all five ids or construction throws.
         */
        val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.progress)!!
        val percentText: TextView = view.findViewById<TextView>(R.id.progress_percent)!!
        val statusText: TextView = view.findViewById<TextView>(R.id.progress_status)!!
        val confirmButton: View = view.findViewById<View>(R.id.confirm_button)!!
        val cancelButton: View = view.findViewById<View>(R.id.cancel_button)!!
    }

    companion object {
        @JvmStatic
        fun toUriList(fileList: ArrayList<FileInfo?>): ArrayList<Uri> {
            // Keeps the list order but skips null entries, so the result can be shorter than the
            // input.
            val result = ArrayList<Uri>(fileList.size)
            for (fileInfo in fileList) {
                if (fileInfo != null) {
                    result.add(fileInfo.uri)
                }
            }
            return result
        }
    }

    init {
        // The positive button, labelled with the cancel string, emits CANCEL; the negative one
        // emits CONFIRM.
        val confirmListener = DialogInterface.OnClickListener { _, _ ->
            events.value = AnalyticsEvents.CANCEL
        }

        val rejectListener = DialogInterface.OnClickListener { _, _ ->
            events.value = AnalyticsEvents.CONFIRM
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.cancel_confirm_title)
        builder.setMessage(R.string.cancel_confirm_subtitle)
        builder.setPositiveButton(R.string.dialog_button_cancel, confirmListener)
        builder.setNegativeButton(R.string.dialog_button_ok, rejectListener)

        val dialog = builder.create()
        cancelDialog = DialogController(dialog)
        // Tapping outside or pressing back cancels the dialog, and that is treated the same as
        // choosing cancel.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener {
            events.value = AnalyticsEvents.CANCEL
        }
    }
}
