/*
 * Drives the preview screen for one file: a selection checkbox, a count of selected files, an
 * action button, an optional caption button and a drag hint. Selection lives in the shared
 * SelectionHolder. The checkbox listener edits it, and refreshSelectionState redraws the checkbox,
 * counter and action label from it. Either finish button ends the gallery with an OK result, and
 * setAlpha hides or restores the controls as the preview fades.
 */
package com.yandex.attachments.common.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData

import com.facebook.SelectionHolder
import com.yandex.attachments.R
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.base.config.ForcedCropAspectRatio
import com.yandex.attachments.base.config.UiConfiguration
import com.yandex.attachments.imageviewer.VideoPlayerBrick

import app.attachments.GalleryHolder
import app.callback.AnalyticsEvents

import files.ExportFiles

import app.analytics.Analytics

import bricks.BrickBinder

open class ViewerBrick(
    private val analytics: Analytics,
    private val uiConfig: UiConfiguration,
    private var file: FileInfo,
    private val isSingleFile: Boolean,
    private val caption: String?,
    private val cropAspectRatio: ForcedCropAspectRatio,
    val router: GalleryHolder
) : BrickBinder() {

    private var selectionLiveData = MutableLiveData<AnalyticsEvents>()

    /**
     * Once the hint is tapped it stays hidden, even when setAlpha later restores the other
     * controls.
     */
    private var isHintDismissed = false

    @SuppressLint("ClickableViewAccessibility")
    final override fun onResume() {
        super.onResume()

        // Runs before the checkbox listener is attached, so setting isChecked here does not touch
        // the selection.
        refreshSelectionState()

        with(holder<ViewerHolder>()) {
            editButton.setOnClickListener(
                View.OnClickListener {
                    selectionLiveData.value = AnalyticsEvents.EDIT
                }
            )

            selectCheckBox.setOnCheckedChangeListener(
                CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        val sf = SelectionHolder.getInstance().selectedFiles
                        if (!sf.contains(file)) {
                            sf.add(file)
                            refreshSelectionState()
                        }
                    } else {
                        val sf = SelectionHolder.getInstance().selectedFiles
                        if (sf.contains(file)) {
                            // The last selected file cannot be unchecked; the box is checked again
                            // instead. That re-enters this listener with isChecked true and finds
                            // the file already present, so nothing changes.
                            if (sf.size > 1) {
                                sf.remove(file)
                                refreshSelectionState()
                            } else {
                                selectCheckBox.isChecked = true
                            }
                        }
                    }
                }
            )

            checkContainer.setOnClickListener(
                View.OnClickListener {
                    // Tapping the larger container toggles the box, which routes through the same
                    // checked-change listener.
                    selectCheckBox.toggle()
                }
            )

            // The action button finishes with command 2 and the caption button with command 1.
            actionButton.setOnClickListener(
                View.OnClickListener {
                    finishWithResult(true)
                }
            )

            captionButton.setOnClickListener(
                caption?.let {
                    View.OnClickListener {
                        finishWithResult(false)
                    }
                }
            )
            captionButton.visibility = if (caption == null) View.GONE else View.VISIBLE
            captionButton.text = caption

            hintView.setOnClickListener(
                View.OnClickListener {
                    analytics.reportDragSkip(file)
                    isHintDismissed = true
                    hintView.visibility = View.GONE
                }
            )

            ViewCompat.setOnApplyWindowInsetsListener(bottomBar) { view, insets ->
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
                insets
            }
        }
    }

    final override fun onPause() {
        super.onPause()

        with(holder<ViewerHolder>()) {
            actionButton.setOnClickListener(null)
        }
    }

    fun finishWithResult(isAnalyticsEnabled: Boolean) {
        val selectedFiles = SelectionHolder.getInstance().selectedFiles

        // An empty selection gets the shown file, so the result never carries zero files.
        if (selectedFiles.isEmpty()) {
            selectedFiles.add(file)
        }

        val intent = Intent()
        intent.putExtra("result_command", if (isAnalyticsEnabled) 2 else 1)
        intent.putExtra("result_source", "preview")
        val gallery = router.gallery.get()
        BrickBinder.detach(gallery.rootBrick())
        // As in RenderBrick, -1 is Activity.RESULT_OK and the root brick is detached first.
        gallery.resultCallback?.onResult(intent, -1)
    }

    fun refreshSelectionState() {
        with(holder<ViewerHolder>()) {
            val selectedList = SelectionHolder.getInstance().selectedList
            // Membership and position come from selectedList, while the counter below uses the
            // size of selectedFiles.
            if (selectedList.contains(file)) {
                selectCheckBox.isChecked = true
                // A lone selection in multi-file mode shows a plain check. Otherwise the box shows
                // the 1-based position, so the third entry of selectedList shows "3".
                if (selectedList.size == 1 && !isSingleFile) {
                    selectCheckBox.setBackgroundResource(uiConfig.checkBackground)
                    selectCheckBox.text = null
                } else {
                    selectCheckBox.setBackgroundResource(uiConfig.counterBackground)
                    selectCheckBox.text = (selectedList.indexOf(file) + 1).toString()
                    selectCheckBox.setTextColor(selectCheckBox.resources.getColor(uiConfig.counterTextColor))
                }
            } else {
                selectCheckBox.setBackgroundResource(uiConfig.checkBackground)
                selectCheckBox.text = null
                selectCheckBox.isChecked = false
            }

            val selectedFiles = SelectionHolder.getInstance().selectedFiles
            // With nothing selected the counter is blank rather than showing zero.
            counterView.text = if (selectedFiles.isEmpty()) "" else String.format(counterView.resources.getString(R.string.selected_amount_format), selectedFiles.size)

            val resources = actionButton.resources
            // Label priority is a forced crop for this file first, then a configured done label,
            // then send, with the count used only above one file. For example, three selected
            // files give send_button_multiple with 3.
            actionButton.text = if (ExportFiles.isForcedCrop(file, cropAspectRatio)) {
                resources.getString(R.string.crop)
            } else if (uiConfig.doneButtonTextRes != null) {
                resources.getString(uiConfig.doneButtonTextRes)
            } else {
                val selectedFiles = selectedFiles.size
                if (selectedFiles <= 1) {
                    resources.getString(R.string.send_button)
                } else {
                    resources.getString(R.string.send_button_multiple, selectedFiles)
                }
            }
        }
    }

    open fun setAlpha(alpha: Float) {
        with(holder<ViewerHolder>()) {
            root.alpha = alpha
            // Only exactly 0f hides the controls. Any other alpha, such as 0.01, makes them
            // visible again, with the hint and caption still following their own state.
            if (alpha == 0f) {
                hintView.visibility = View.GONE
                actionButton.visibility = View.GONE
                counterView.visibility = View.GONE
                selectCheckBox.visibility = View.GONE
                editButton.visibility = View.GONE
                captionButton.visibility = View.GONE
                checkContainer.visibility = View.GONE
            } else {
                hintView.visibility = if (isHintDismissed) View.GONE else View.VISIBLE
                actionButton.visibility = View.VISIBLE
                counterView.visibility = View.VISIBLE
                selectCheckBox.visibility = View.VISIBLE
                editButton.visibility = View.VISIBLE
                captionButton.visibility = if (caption == null) View.GONE else View.VISIBLE
                checkContainer.visibility = View.VISIBLE
            }
        }
    }

    final override fun createView(inflater: LayoutInflater, container: ViewGroup): Any {
        inflater.inflate(R.layout.attachments_brick_viewer, container)
        return ViewerHolder(container)
    }

    class ViewerHolder(val root: ViewGroup) {
        /**
         * All lookups use !!, so the viewer layout must define every id here, including the video
         * player container.
         */
        val actionButton: Button = root.findViewById<Button>(R.id.action_button)!!
        val captionButton: Button = root.findViewById<Button>(R.id.caption_button)!!
        val hintView: TextView = root.findViewById<TextView>(R.id.drag_down_hint)!!
        val counterView: TextView = root.findViewById<TextView>(R.id.check_count)!!
        val selectCheckBox: CheckBox = root.findViewById<CheckBox>(R.id.check_button)!!
        val checkContainer: FrameLayout = root.findViewById<FrameLayout>(R.id.check_container)!!
        val editButton: ImageView = root.findViewById<ImageView>(R.id.edit_button)!!
        val bottomBar: ViewGroup = root.findViewById<ViewGroup>(R.id.bottom_bar)!!
        val videoPlayer = VideoPlayerBrick.Holder(root.findViewById<ViewGroup>(R.id.video_player_container)!!)
    }
}
