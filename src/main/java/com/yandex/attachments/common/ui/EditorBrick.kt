/*
 * Runs the media editor screen for the current file. It inflates the layout, binds child bricks
 * for crop, finger paint, the sticker sheet and the sticker panel, wires click, inset and observer
 * listeners, and shows, hides or fades the controls depending on whether the file is a video.
 * Stickers, text, paint, crop and trim are stored per file in the EditsStore singleton as
 * EditState. When any selected file has a stored state, back and send publish an EditorEvent
 * through events; otherwise they finish directly. createView must run before any views() cast, and
 * onDetach removes the three observers that onAttach adds.
 */
package com.yandex.attachments.common.ui

import app.business.ui.DispatchingHandler
import app.business.ui.ClickDispatcher
import actions.CaptionButtonListener
import actions.CropButtonListener
import app.business.ui.ClickRouter
import actions.SendButtonListener
import app.business.ui.SheetClickRouter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anim.AnimatorEndListener
import bricks.BrickBinder
import app.imageeditor.CanvasListener
import com.facebook.SelectionHolder
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.base.config.ForcedCropAspectRatio
import com.yandex.attachments.base.config.UiConfiguration
import com.yandex.attachments.common.model.FingerPaint
import com.yandex.attachments.common.model.Image
import com.yandex.attachments.common.model.Item
import com.yandex.attachments.common.model.TextStickerPayload
import com.yandex.attachments.common.ui.crop.CropController
import com.yandex.attachments.common.ui.fingerpaint.FingerPaintFragment
import com.yandex.attachments.imageviewer.TimelineView
import com.yandex.attachments.imageviewer.editor.EditorCanvas
import com.yandex.attachments.imageviewer.editor.Entity
import com.yandex.attachments.imageviewer.editor.FingerPaintEntity
import com.yandex.attachments.imageviewer.editor.SpriteEntity
import com.yandex.attachments.imageviewer.editor.TextEntity
import app.chooser2.SpacingItemDecoration
import dialogs.DialogController
import app.callback.ActionClickListener2
import editor.BackConfirmListener
import editor.BottomSheetObserver
import app.callback.CallbackAdapter
import app.callback.CropBrick
import app.callback.CropListener
import editor.CropResultListener
import app.callback.RejectListener
import app.callback.ConfirmListener
import app.callback.EditorCancelListener
import editor.EditorEvent
import editor.EditorFilesAdapter
import app.callback.InsetsListener
import insets.ViewInsetsBinder
import app.callback.PositionListener
import app.callback.VisibilityTask
import app.callback.SeekListener
import app.callback.ObserverDispatcher
import app.callback.ClickDispatcher as PlaybackClickDispatcher
import editor.PlayButtonListener
import app.callback.EndListener
import app.callback.ItemObserver
import app.callback.TimelineListener
import app.callback.PlayIconListener
import app.callback.MultiClickListener
import edits.EditState
import app.attach.editor.AttachPolicy
import edits.EditsStore
import media.ImageSource
import files.ExportFiles
import app.config.AttachmentsConfig
import host.CanvasTapCallback
import app.attachments.GalleryHolder
import host.PanelInsetsListener
import app.image4.ImageListener
import app.image4.PostProductInfoInsertAdapter
import app.image4.ImageFetcher
import app.image4.ImageResult
import media.AudioPlayer
import media.StickerPanelBrick
import media.VideoPlayer
import app.analytics.Analytics
import app.json.PaintDecoder
import app.stickers.StickersFragment
import app.threads.MainThread
import java.util.Collections

/**
 * Some constructor inputs are read only once. features gives the three capability flags at
 * construction, singleMode decides in createView whether detailController or cropController is
 * bound into the crop holder, and a non-null text labels and shows the auxiliary send button.
 */
open class EditorBrick(
    val activity: Activity,
    val sendCommandHolder: GalleryHolder,
    features: AttachPolicy,
    val moshi: Moshi,
    val metrica: Analytics,
    val uiConfiguration: UiConfiguration,
    val featureFlags: ImageSource,
    val bottomSheet: StickersFragment,
    val cropController: CropBrick,
    val detailController: CropController,
    val fingerPaintController: FingerPaintFragment,
    singleMode: Boolean,
    val forcedCropAspectRatio: ForcedCropAspectRatio?,
    val isMMS: Boolean,
    val text: String?,
    val adapter: ImageFetcher,
    val mediaListProvider: AttachmentsConfig
) : BrickBinder() {

    /**
     * Filled once by createView and returned as the brick's views object, so every views() call in
     * this class casts back to this type. Reading a property before createView has run throws
     * UninitializedPropertyAccessException.
     */
    class ViewHolder {
        lateinit var header: View
        lateinit var sendButton: Button
        lateinit var auxSendButton: Button
        lateinit var playButton: ImageView
        lateinit var cropButton: AppCompatTextView
        lateinit var drawButton: AppCompatTextView
        lateinit var captionButton: AppCompatTextView
        lateinit var stickerButton: AppCompatTextView
        lateinit var canvas: EditorCanvas
        lateinit var videoPlayButton: AppCompatTextView
        lateinit var timeline: TimelineView
        lateinit var videoOverlay: AppCompatImageView
        lateinit var bottomPanel: View
        lateinit var bottomShade: View
        lateinit var filesList: RecyclerView
        lateinit var toolbar: ViewGroup
        lateinit var toolbarIcon: ImageView
        lateinit var stickerShade: View
    }

    /**
     * The file being edited. Most paths null-check it, but the default sprite placement in
     * addEntity, the new-state branch of saveEdits and TrimListener dereference it with !! and
     * need it set.
     */
    var currentFile: FileInfo? = null
    /**
     * pausePlayback and resetEditor skip player work when this is null, while TrimListener and
     * PlaybackRunner use !! and need a player.
     */
    var player: VideoPlayer? = null
    var audioPlayer: AudioPlayer? = null
    /**
     * Holds the latest fade animator so fadeControls can cancel it before starting another one on
     * the same overlay.
     */
    var alphaAnimator: ObjectAnimator? = null
    /**
     * updateVisibility shows filesList only while this is true.
     */
    var isVideoTrimmed = false
    var bottomInset = 0
    /**
     * Set from the files adapter callback to the tapped file's index in SelectionHolder's
     * selectedList. It is -1 when the file is not in that list.
     */
    var selectedPosition = 0
    /**
     * handleBack shows the discard dialog only when this equals currentFile.
     */
    var lastFile: FileInfo? = null
    /**
     * handleBack, sendResult and confirmExit publish through setValue, which LiveData only accepts
     * on the main thread.
     */
    var events = MutableLiveData<EditorEvent>()
    val positionListener = PositionListener(this)
    val videoSizeListener = SeekListener(this)
    val stickerClickListener = ItemObserver(this)
    val durationListener = TimelineListener(this)
    val videoEndListener = EndListener(this)
    val playingListener = PlayIconListener(this)
    /**
     * Observes fingerPaintController.events between onAttach and onDetach.
     */
    val cropClickListener = ObserverDispatcher(0, this)
    private val bottomSheetObserver = BottomSheetObserver(this)
    /**
     * Set as the timeline's tracking listener by code outside this file. onDetach clears that
     * listener.
     */
    val trimCallback = TrimListener()
    /**
     * Reschedules itself once per second on MainThread.handler. TrimListener removes it on every
     * thumb move.
     */
    val playbackRunner = PlaybackRunner()
    /**
     * resetEditor clears this when it pauses audio. needsForcedCrop returns false while it is
     * true.
     */
    var isAudioPlayed: Boolean = false
    /**
     * Always true here, so updateVisibility always shows the caption button for non-video files,
     * and needsForcedCrop never fails on this check.
     */
    val isCaptionTapable: Boolean = true
    /**
     * The three feature flags are evaluated once and control tool button visibility in
     * updateVisibility.
     */
    val hasImageSupport: Boolean = features.isImageSupported()
    val canEdit: Boolean = features.canCrop()
    val canDraw: Boolean = features.isDrawEnabled()
    val isSingleMode: Boolean = singleMode
    /**
     * Bound into the activity in init. While its container is visible, updateVisibility changes
     * nothing.
     */
    val stickerPanel = StickerPanelBrick(metrica, object {})
    val deleteDialog: DialogController
    val textInputView: EditorFilesAdapter

    /**
     * Runs at construction, before createView. The activity's current view hierarchy must already
     * contain the sticker panel holder, or the !! throws NullPointerException.
     */
    init {
        BrickBinder.bind(activity.findViewById<ViewGroup>(2131363141)!!, stickerPanel)
        detailController.callback = DispatchingHandler(1, this)
        cropController.callback = CropResultListener(this)

        // Builds the delete confirmation dialog once. showAlert only shows it again.
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(2132017382)
        builder.setMessage(2132017383)
        builder.setPositiveButton(2132017338, ConfirmListener(this, 0))
        builder.setNegativeButton(2132017337, RejectListener(this, 0))
        val dialog = builder.create()
        deleteDialog = DialogController(dialog)
        // A tap outside the dialog cancels it, and that goes to EditorCancelListener rather than
        // the negative button's RejectListener.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener(EditorCancelListener(this))

        // The click callback only records the tapped file's position. It does not change
        // currentFile.
        textInputView = EditorFilesAdapter(activity, adapter) { file ->
            selectedPosition = SelectionHolder.getInstance().selectedList.indexOf(file)
        }
    }

    /**
     * Restores the controls to their normal state, the counterpart of hideControls.
     */
    fun updateVisibility() {
        if (stickerPanel.container.visibility == View.VISIBLE) return

        (views() as ViewHolder).run {
            header.visibility = View.VISIBLE
            toolbar.visibility = View.VISIBLE
            // The sticker, crop and draw buttons follow the capability flags captured at
            // construction.
            stickerButton.visibility = if (hasImageSupport) View.VISIBLE else View.GONE
            cropButton.visibility = if (canEdit) View.VISIBLE else View.GONE
            drawButton.visibility = if (canDraw) View.VISIBLE else View.GONE

            val fileInfo = currentFile
            // Video files get the playback controls with the overlay at full opacity and no
            // caption button. Every other file gets the caption button and no video controls.
            if (fileInfo != null && fileInfo.isVideo()) {
                toolbar.setBackgroundResource(2131230876)
                videoPlayButton.visibility = View.VISIBLE
                timeline.visibility = View.VISIBLE
                videoOverlay.visibility = View.VISIBLE
                videoOverlay.alpha = 1f
                captionButton.visibility = View.GONE
            } else {
                videoPlayButton.visibility = View.GONE
                timeline.visibility = View.GONE
                videoOverlay.visibility = View.GONE
                if (isCaptionTapable) {
                    captionButton.visibility = View.VISIBLE
                    toolbar.setBackgroundResource(2131230876)
                } else {
                    toolbar.setBackgroundResource(2131230877)
                }

                val file = currentFile
                // Overrides the VISIBLE set on the toolbar at the top of this method. With
                // gifSupport on, the toolbar is hidden when there is no file or when the MIME type
                // is exactly "image/gif"; for example, a "image/png" file keeps it visible.
                toolbar.visibility =
                    if (featureFlags.gifSupport && (file == null || file.mimeType == "image/gif")) View.GONE else View.VISIBLE
            }

            playButton.visibility = View.VISIBLE
            sendButton.visibility = View.VISIBLE
            bottomPanel.visibility = View.VISIBLE
            bottomShade.visibility = View.VISIBLE
            toolbarIcon.visibility = View.VISIBLE
            // Unlike the other bottom controls, the file strip appears only after a trim has been
            // flagged.
            filesList.visibility = if (isVideoTrimmed) View.VISIBLE else View.GONE
        }
    }

    /**
     * Animates the video overlay's alpha from its current value, so a reversal partway through
     * continues from the present opacity instead of jumping. When the animation ends,
     * VisibilityTask runs with the same fadeIn flag.
     */
    fun fadeControls(fadeIn: Boolean) {
        alphaAnimator?.cancel()
        val fromValue = (views() as ViewHolder).videoOverlay.alpha
        val toValue = if (fadeIn) 1f else 0f
        alphaAnimator = ObjectAnimator.ofFloat((views() as ViewHolder).videoOverlay, "alpha", fromValue, toValue).apply {
            addListener(AnimatorEndListener(Runnable { VisibilityTask(this@EditorBrick, fadeIn).invoke() }))
        }
        alphaAnimator?.start()
    }

    /**
     * Inflates the editor layout into container and binds child bricks before collecting the
     * views. Every lookup uses !!, so each id must exist in the inflated layout.
     */
    final override fun createView(inflater: LayoutInflater, container: ViewGroup): Any {
        inflater.inflate(2131558442, container)

        // Both crop bricks use the same holder view, so only one of them is ever bound for a given
        // brick instance.
        if (isSingleMode) {
            BrickBinder.bind(container.findViewById<ViewGroup>(2131362467)!!, detailController)
        } else {
            BrickBinder.bind(container.findViewById<ViewGroup>(2131362467)!!, cropController)
        }

        // The finger paint brick is bound in both modes.
        BrickBinder.bind(container.findViewById<ViewGroup>(2131362472)!!, fingerPaintController)

        return ViewHolder().apply {
            header = container.findViewById<View>(2131361955)!!
            sendButton = container.findViewById<Button>(2131362478)!!
            auxSendButton = container.findViewById<Button>(2131362463)!!
            playButton = container.findViewById<ImageView>(2131362464)!!
            cropButton = container.findViewById<AppCompatTextView>(2131362480)!!
            drawButton = container.findViewById<AppCompatTextView>(2131362484)!!
            canvas = container.findViewById<EditorCanvas>(2131362469)!!
            videoPlayButton = container.findViewById<AppCompatTextView>(2131362473)!!
            timeline = container.findViewById<TimelineView>(2131362486)!!
            videoOverlay = container.findViewById<AppCompatImageView>(2131362487)!!
            bottomPanel = container.findViewById<View>(2131361980)!!
            bottomShade = container.findViewById<View>(2131361981)!!
            filesList = container.findViewById<RecyclerView>(2131362477)!!
            toolbar = container.findViewById<ViewGroup>(2131362257)!!
            toolbarIcon = container.findViewById<ImageView>(2131362485)!!
            captionButton = container.findViewById<AppCompatTextView>(2131362466)!!
            stickerShade = container.findViewById<View>(2131363142)!!
            stickerButton = container.findViewById<AppCompatTextView>(2131362471)!!
        }
    }

    /**
     * Must run after createView, because every line here casts views(). The three observers
     * registered at the end are removed in onDetach.
     */
    final override fun onAttach() {
        super.onAttach()

        (views() as ViewHolder).cropButton.setOnClickListener(CropButtonListener(1, this))
        (views() as ViewHolder).drawButton.setOnClickListener(ClickRouter(1, this))
        (views() as ViewHolder).captionButton.setOnClickListener(CaptionButtonListener(1, this))
        (views() as ViewHolder).canvas.canvasListener = object : CanvasListener {}
        (views() as ViewHolder).playButton.setOnClickListener(PlayButtonListener(0, this))
        (views() as ViewHolder).sendButton.setOnClickListener(SendButtonListener(1, this))
        (views() as ViewHolder).auxSendButton.setOnClickListener(if (text != null) ActionClickListener2(0, this) else null)
        (views() as ViewHolder).auxSendButton.visibility = if (text != null) View.VISIBLE else View.GONE
        (views() as ViewHolder).auxSendButton.text = text
        // The sticker sheet brick is bound into the coordinator layout on each attach, not in
        // createView.
        BrickBinder.bind(view().findViewById<CoordinatorLayout>(2131362483)!!, bottomSheet)
        (views() as ViewHolder).videoPlayButton.setOnClickListener(MultiClickListener(0, this))
        (views() as ViewHolder).canvas.setOnClickListener(ClickDispatcher(1, this))
        (views() as ViewHolder).canvas.canvasTapCallback = CanvasTapCallback(2, this)
        (views() as ViewHolder).videoOverlay.setOnClickListener(PlaybackClickDispatcher(0, this))
        (views() as ViewHolder).stickerButton.setOnClickListener(SheetClickRouter(1, this))

        // Sets up the file strip as a horizontal list with fixed size, no item change animations
        // and pixel spacing read from dimension resources, backed by textInputView.
        val context = view().context
        (views() as ViewHolder).filesList.setLayoutManager(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        )
        (views() as ViewHolder).filesList.setHasFixedSize(true)
        (views() as ViewHolder).filesList.setItemAnimator(null)
        (views() as ViewHolder).filesList.addItemDecoration(
            SpacingItemDecoration(
                context.resources.getDimensionPixelSize(2131165285),
                context.resources.getDimensionPixelSize(2131165286),
                context.resources.getDimensionPixelSize(2131165286)
            )
        )
        (views() as ViewHolder).filesList.adapter = textInputView

        // Inset callbacks are attached to the send button, the bottom panel and the canvas so each
        // can react to system window insets.
        ViewInsetsBinder.bind((views() as ViewHolder).sendButton, InsetsListener(this))
        ViewInsetsBinder.bind((views() as ViewHolder).bottomPanel, PanelInsetsListener(1, this))
        ViewInsetsBinder.bind((views() as ViewHolder).canvas, CallbackAdapter(0, this))

        // Paired with the removals in onDetach. Attaching twice without detaching would register
        // these observers twice.
        bottomSheet.bottomSheet.addBottomSheetCallback(bottomSheetObserver)
        fingerPaintController.events.addObserver(cropClickListener)
        bottomSheet.adapter.selected.addObserver(stickerClickListener)
    }

    /**
     * Clears the timeline tracking listener and removes the observers added in onAttach. Click
     * listeners set on the views stay in place.
     */
    final override fun onDetach() {
        super.onDetach()
        (views() as ViewHolder).timeline.setTrackingListener(null)
        bottomSheet.bottomSheet.removeBottomSheetCallback(bottomSheetObserver)
        fingerPaintController.events.removeObserver(cropClickListener)
        bottomSheet.adapter.selected.removeObserver(stickerClickListener)
    }

    /**
     * Turns a sticker item into a canvas entity chosen by payload type. Any payload other than
     * Image, TextStickerPayload or FingerPaint throws RuntimeException. Each entity keeps the item
     * as luggage, which saveEdits later serializes.
     */
    fun addEntity(item: Item, position: Entity.Position?) {
        val payload = item.payload
        when (payload) {
            is Image -> {
                (adapter.load(payload.url) as PostProductInfoInsertAdapter).fetch(null, object : ImageListener() {
                    // Runs when the image result arrives. The sprite is positioned and added only
                    // at that point.
                    override fun onResult(@NonNull image: ImageResult) {
                        val spriteEntity = SpriteEntity(image.bitmap)
                        spriteEntity.luggage = item
                        // Without a given position, the sprite is centered on the canvas. For
                        // example, a 1080x1920 canvas and a 200x100 sprite give x = 440 and y =
                        // 910.
                        val spritePosition = position ?: run {
                            val startX = (views() as ViewHolder).canvas.width / 2f - spriteEntity.width / 2f
                            val centerY = (views() as ViewHolder).canvas.height / 2f - spriteEntity.height / 2f
                            // For videos the sprite is lifted by the overlay's measured height.
                            // With a 150 px overlay, the y of 910 becomes 760. This reads
                            // currentFile with !! inside the callback.
                            val startY = if (currentFile!!.isVideo()) {
                                centerY - (views() as ViewHolder).videoOverlay.measuredHeight
                            } else {
                                centerY
                            }
                            Entity.Position(startX, startY, 1f, 0f)
                        }
                        spriteEntity.translate(spritePosition.x, spritePosition.y)
                        spriteEntity.rotate(spritePosition.rotate)
                        spriteEntity.scale(spritePosition.scale)
                        (views() as ViewHolder).canvas.addEntity(spriteEntity)
                    }
                })
            }

            is TextStickerPayload -> {
                // Text stickers have no default placement, so position must be non-null or the !!
                // throws.
                val textEntity = TextEntity().apply {
                    text = payload.text
                    textColor = payload.textColor
                    alignment = payload.textAlignment
                    textSize = payload.fontSize
                    alternativeColor = payload.bgColor
                    needBackground = payload.hasBackground
                    translate(position!!.x, position.y)
                    rotate(position.rotate)
                    scale(position.scale)
                    luggage = item
                }
                (views() as ViewHolder).canvas.addEntity(textEntity)
            }

            is FingerPaint -> {
                // The paint strokes are decoded from the payload. Without a given position, the
                // entity uses its own startX and startY at scale 1 and no rotation.
                val fingerPaintEntity = FingerPaintEntity(PaintDecoder.decode(payload.paintings))
                fingerPaintEntity.luggage = item
                val paintPosition = position ?: Entity.Position(fingerPaintEntity.startX, fingerPaintEntity.startY, 1f, 0f)
                fingerPaintEntity.translate(paintPosition.x, paintPosition.y)
                fingerPaintEntity.rotate(paintPosition.rotate)
                fingerPaintEntity.scale(paintPosition.scale)
                (views() as ViewHolder).canvas.addEntity(fingerPaintEntity)
            }

            else -> throw RuntimeException("${payload.type} unsupported yet ")
        }

        // The analytics event is sent only when a file is open, tagged with that file's extension
        // and the item id.
        currentFile?.let {
            val extension = ExportFiles.getExtension(it.displayName)
            val stickerId = item.id
            metrica.reporter?.reportEvent(
                "sticker added",
                mapOf(
                    "extension" to extension,
                    "sticker id" to stickerId
                )
            )
        }
    }

    /**
     * Saves the canvas first so the store check below sees it. saveEdits stores a state for
     * currentFile whenever one is set, so this returns with EVENT_EDITOR_BACK_TAPPED whenever
     * currentFile is among the selected files.
     */
    fun handleBack() {
        saveEdits()
        for (info in SelectionHolder.getInstance().selectedFiles) {
            if (EditsStore.getInstance().get(info) != null) {
                events.setValue(EditorEvent.EVENT_EDITOR_BACK_TAPPED)
                return
            }
        }
        val file = lastFile
        // The discard dialog appears only when the file being left is lastFile. Otherwise the
        // editor exits through confirmExit without asking.
        if (file != null && file == currentFile) {
            if (lastFile != null) {
                val builder = AlertDialog.Builder(activity)
                // The dialog message differs for video and non-video files.
                builder.setMessage(if (lastFile!!.isVideo()) 2132017332 else 2132017330)
                builder.setCancelable(false)
                builder.setPositiveButton(2132017331, BackConfirmListener(this, 0))
                builder.setNegativeButton(2132017329, RejectListener(this, 0))
                val dialog = builder.create()
                dialog.show()
                // Index -1, -2 and -3 are the positive, negative and neutral buttons. Null entries
                // are skipped, and the rest drop touches while another window covers them.
                val dialogViews = arrayOf(dialog.findViewById<View>(android.R.id.message), dialog.getButton(-1), dialog.getButton(-2), dialog.getButton(-3))
                for (view in dialogViews) {
                    if (view != null) {
                        view.filterTouchesWhenObscured = true
                    }
                }
            }
        } else {
            confirmExit()
        }
    }

    /**
     * Picks the done label in priority order: the forced crop label first, then the configured
     * text, then a count label when more than one file is selected, then the default. For example,
     * with no forced crop, no configured text and 3 files selected, the count label is formatted
     * with 3.
     */
    fun getTitleText(): String {
        val needsCrop = needsForcedCrop()
        if (needsCrop) {
            return activity.getString(2132017345)
        }
        val title = uiConfiguration.doneButtonTextRes
        if (title != null) {
            return activity.getString(title)
        }
        val size = SelectionHolder.getInstance().selectedFiles.size
        if (size > 1) {
            return activity.getString(2132017367, size)
        }
        return activity.getString(2132017366)
    }

    /**
     * Stops playback only when the player has an engine, and always restores volume to 1. The play
     * button icon and label are reset even when there is no player.
     */
    fun pausePlayback() {
        val videoPlayer = player
        if (videoPlayer != null) {
            val engine = videoPlayer.engine
            if (engine != null) {
                videoPlayer.playing = false
                engine.setPlayWhenReady(false)
            }
            player!!.engine?.setVolume(1f)
            val current = player!!
            if (current.engine != null) {
                current.rangeEnabled = false
            }
        }
        (views() as ViewHolder).videoPlayButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131230900, 0, 0)
        (views() as ViewHolder).videoPlayButton.setText(2132017328)
    }

    /** Hides the sticker panel and returns whether it was visible. */
    fun hideStickerPanel(): Boolean {
        (views() as ViewHolder).stickerShade.visibility = View.GONE
        // The search text is cleared on every call, whether or not the panel was showing.
        val panel = stickerPanel
        val wasVisible = panel.container.visibility == View.VISIBLE
        (panel.views() as StickerPanelBrick.Views).searchInput.setText("")
        panel.container.visibility = View.GONE
        return wasVisible
    }

    /**
     * Sets every control that updateVisibility shows to GONE. It leaves stickerButton,
     * auxSendButton and stickerShade as they are.
     */
    fun hideControls() {
        (views() as ViewHolder).run {
            header.visibility = View.GONE
            toolbar.visibility = View.GONE
            cropButton.visibility = View.GONE
            drawButton.visibility = View.GONE
            captionButton.visibility = View.GONE
            timeline.visibility = View.GONE
            videoOverlay.visibility = View.GONE
            videoPlayButton.visibility = View.GONE
            playButton.visibility = View.GONE
            sendButton.visibility = View.GONE
            bottomPanel.visibility = View.GONE
            bottomShade.visibility = View.GONE
            toolbarIcon.visibility = View.GONE
            filesList.visibility = View.GONE
        }
    }

    /**
     * Reports only when both a current file and the media list exist. A type of 1 is reported as
     * "image" and any other type as "video". Either index is -1 when the file is missing from its
     * list.
     */
    fun reportEditEnter(source: String) {
        val list = mediaListProvider.getItems()
        if (currentFile != null && list != null) {
            val selectedIndex = SelectionHolder.getInstance().selectedList.indexOf(currentFile)
            val info = currentFile!!
            val mediaType = if (info.type == 1) "image" else "video"
            val extension = ExportFiles.getExtension(info.displayName)
            val index = list.indexOf(currentFile)
            metrica.reporter?.reportEvent(
                "media edit enter",
                mapOf(
                    "source" to source,
                    "type" to mediaType,
                    "extension" to extension,
                    "index" to index.toString(),
                    "selected index" to selectedIndex.toString()
                )
            )
        }
    }

    /**
     * Returns the editor to a blank state for the current file without touching EditsStore. A
     * later saveEdits therefore overwrites the stored entities with whatever the canvas holds.
     */
    fun resetEditor() {
        val info = currentFile
        if (info != null && info.isVideo()) {
            // For videos, the trim window goes back to the full clip, [0, durationMs], and the
            // playhead returns to 0.
            val timeline = (views() as ViewHolder).timeline
            timeline.currentPosition = 0L
            timeline.leftPosition = 0L
            timeline.rightPosition = timeline.durationMs
            timeline.invalidate()
            (views() as ViewHolder).videoPlayButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131230900, 0, 0)
            (views() as ViewHolder).videoPlayButton.setText(2132017328)
            // Range limiting is turned off and volume restored only when the player has an engine.
            val videoPlayer = player
            if (videoPlayer != null) {
                val engine = videoPlayer.engine
                if (engine != null) {
                    videoPlayer.rangeEnabled = false
                }
                if (engine != null) {
                    engine.setVolume(1f)
                }
            }
        }
        val audioFile = currentFile
        // For audio files, playback is paused and isAudioPlayed is cleared, which lets
        // needsForcedCrop apply again.
        if (audioFile != null && audioFile.isAudio()) {
            audioPlayer?.let {
                isAudioPlayed = false
                it.pause()
            }
        }
        (views() as ViewHolder).run {
            // Restores the default top icon on each of the four tool buttons.
            cropButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131230901, 0, 0)
            drawButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131230906, 0, 0)
            captionButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131230870, 0, 0)
            stickerButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131230860, 0, 0)
        }
        // Clear the canvas, leaving only the remove entity
        val canvas = (views() as ViewHolder).canvas
        // The canvas's entity list is emptied and refilled directly, then invalidated so the
        // change is drawn.
        val entityList = canvas.entityList
        entityList.entities.clear()
        entityList.entities.add(canvas.removeEntity)
        canvas.invalidate()
    }

    /**
     * Alpha 0 also removes the controls from layout. Any other value brings them back through
     * updateVisibility, which does nothing while the sticker panel is visible.
     */
    open fun setAlpha(alpha: Float) {
        setControlsAlpha(alpha)

        if (alpha == 0f) {
            hideControls()
        } else {
            updateVisibility()
        }
    }

    /**
     * Changes only the controls' alpha, never their visibility.
     */
    open fun setAlphaWithoutPlayButton(alpha: Float) {
        setControlsAlpha(alpha)
    }

    /**
     * Writes the canvas contents of currentFile into EditsStore, keeping the trim, sound and crop
     * values of any earlier state. Without a current file it does nothing.
     */
    fun saveEdits() {
        if (currentFile == null) return
        val state = EditsStore.getInstance().get(currentFile)
        val canvasSize: EditState.CanvasSize
        // The real canvas size is recorded only when both frame dimensions are known. Otherwise a
        // default CanvasSize is stored.
        if ((views() as ViewHolder).canvas.frameWidth != null && (views() as ViewHolder).canvas.frameHeight != null) {
            val width = (views() as ViewHolder).canvas.width
            val height = (views() as ViewHolder).canvas.height
            val frameWidth: Int = (views() as ViewHolder).canvas.frameWidth!!
            val frameHeight: Int = (views() as ViewHolder).canvas.frameHeight!!
            canvasSize = EditState.CanvasSize(width, height, frameWidth, frameHeight)
        } else {
            canvasSize = EditState.CanvasSize()
        }
        val store = EditsStore.getInstance()
        val info = currentFile
        val list = ArrayList<EntityState>()
        for (entity in (views() as ViewHolder).canvas.entities) {
            // Each entity's luggage is cast to Item, which may be null, serialized to JSON with
            // Moshi and paired with the entity's current position.
            val json = moshi.adapter<Item>(Item::class.java, Util.NO_ANNOTATIONS, null).toJson(entity.luggage as Item?)
            val position = entity.position
            list.add(EntityState(json, position))
        }
        // An existing state keeps its trim, sound flag and crop and takes a copy of the new entity
        // list. A new state spans the whole file; for example, a 12000 ms video gets trim 0 to
        // 12000 with sound kept and no crop rectangle.
        val newState = if (state != null) {
            EditState(state.trimStart, state.trimEnd, state.keepSound, ArrayList(list), canvasSize, state.cropRect, state.cropParams)
        } else {
            EditState(0L, info!!.duration, true, list, canvasSize, null, EditState.CropParams())
        }
        store.put(info, newState)
    }

    /**
     * Saves first, then defers to the event observer when any selected file has stored edits. Only
     * with no edits at all does it finish directly.
     */
    fun sendResult(aux: Boolean) {
        val selected = SelectionHolder.getInstance().selectedFiles
        saveEdits()
        // The selection is cast to Set<FileInfo>, so it must hold only FileInfo values.
        for (info in selected as Set<FileInfo>) {
            if (EditsStore.getInstance().get(info) != null) {
                events.setValue(if (aux) EditorEvent.EVENT_EDITOR_AUX_SEND_TAPPED else EditorEvent.EVENT_EDITOR_SEND_TAPPED)
                return
            }
        }
        // The direct result carries command 2 for the auxiliary button and 1 for the main send
        // button, is delivered with -1 (Activity.RESULT_OK), and follows detaching the host's root
        // brick.
        val intent = Intent()
        intent.putExtra("result_command", if (aux) 2 else 1)
        intent.putExtra("result_source", "editor")
        val host = sendCommandHolder.gallery.get()
        BrickBinder.detach(host.rootBrick())
        host.resultCallback?.onResult(intent, -1)
    }

    /**
     * In MMS mode the selection is emptied before the exit event is published.
     */
    fun confirmExit() {
        if (isMMS) {
            SelectionHolder.getInstance().selectedFiles.clear()
        }
        events.setValue(EditorEvent.EVENT_EDITOR_CONFIRM_EXIT)
    }

    /**
     * Affects only these seven views. The header, tool buttons, timeline and video overlay keep
     * their alpha.
     */
    fun setControlsAlpha(alpha: Float) {
        (views() as ViewHolder).run {
            toolbar.alpha = alpha
            playButton.alpha = alpha
            sendButton.alpha = alpha
            filesList.alpha = alpha
            bottomPanel.alpha = alpha
            bottomShade.alpha = alpha
            toolbarIcon.alpha = alpha
        }
    }

    /**
     * Forced crop is considered only in single mode, with a file open and no audio played. The
     * aspect ratio check itself is delegated to ExportFiles.
     */
    fun needsForcedCrop(): Boolean {
        if (isCaptionTapable && currentFile != null && isSingleMode && !isAudioPlayed) {
            return ExportFiles.isForcedCrop(currentFile, forcedCropAspectRatio)
        }
        return false
    }

    /**
     * Shows the dialog built in init.
     */
    fun showAlert() {
        deleteDialog.show()
    }

    /**
     * Logs a "crop" edit entry, then opens the crop UI for currentFile, seeded from any stored
     * crop.
     */
    fun startCrop() {
        reportEditEnter("crop")
        val state = EditsStore.getInstance().get(currentFile)
        // In single mode, a stored crop rectangle reopens the detail crop with its saved offsets,
        // rotation and scale. Otherwise it opens with no rectangle, zero offsets and rotation, and
        // scale 1.
        if (isSingleMode) {
            if (state != null) {
                val cropRect = state.cropRect
                if (cropRect != null) {
                    val params = state.cropParams
                    detailController.open(
                        currentFile, cropRect, params.offsetX, params.offsetY, params.rotation, params.scale,
                        forcedCropAspectRatio
                    )
                    return
                }
            }
            detailController.open(currentFile, null, 0f, 0f, 0f, 1f, forcedCropAspectRatio)
        } else {
            val cropRect = state?.cropRect
            // The stored float rectangle is rounded to whole pixels before it is handed over. For
            // example, (10.4, 20.5, 300.6, 400.2) becomes (10, 21, 301, 400).
            val rect = if (cropRect != null) {
                Rect(Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.right), Math.round(cropRect.bottom))
            } else {
                null
            }
            val crop = cropController
            crop.fileInfo = currentFile
            crop.cropRect = if (rect != null) RectF(rect) else null
            // Any pending image load is cancelled first, so an earlier request cannot deliver its
            // result after the new one.
            val previousLoad = crop.cropInfo
            if (previousLoad != null) {
                previousLoad.cancel()
                crop.cropInfo = null
            }
            val point = Point()
            // The image is requested at the display's size in pixels.
            crop.activity.windowManager.defaultDisplay.getSize(point)
            val file = crop.fileInfo
            if (file != null) {
                val request = crop.imageFetcher.load(file.uri.toString())
                val options = request.imageRequest
                options.targetWidth = point.x
                options.targetHeight = point.y
                request.prepare()
                crop.cropInfo = request
            }
            val imageLoad = crop.cropInfo
            // The fetch result goes to CropListener, which holds the crop brick.
            if (imageLoad != null) {
                (imageLoad as PostProductInfoInsertAdapter).fetch(null, CropListener(crop))
            }
            crop.view().visibility = View.VISIBLE
            // When an image is already shown from an earlier open, its scale bounds are applied
            // again right away.
            val imageView = (crop.views() as CropBrick.Views).cropView
            if (imageView.drawable != null) {
                imageView.updateScale(imageView.minScale, imageView.maxScale)
            }
        }
    }

    /**
     * Handles trim thumb moves on the video timeline. Every call removes the pending
     * PlaybackRunner, and every call ends by seeking the player to the timeline's current
     * position, whichever thumb moved. currentFile and player must be non-null.
     */
    inner class TrimListener : TimelineView.TrackingListener {
        override fun onTrackingChanged(thumb: TimelineView.Thumb) {
            val handler = MainThread.handler
            val brick = this@EditorBrick
            handler.removeCallbacks(brick.playbackRunner)
            if (thumb == TimelineView.Thumb.LEFT || thumb == TimelineView.Thumb.RIGHT) {
                val leftPosition = (brick.views() as ViewHolder).timeline.leftPosition
                val rightPosition = (brick.views() as ViewHolder).timeline.rightPosition
                // A window covering the whole clip, from 0 to the file's duration, turns range
                // playback off. Any narrower window is applied with setRange.
                if (leftPosition == 0L && rightPosition == brick.currentFile!!.duration) {
                    val videoPlayer = brick.player!!
                    if (videoPlayer.engine != null) {
                        videoPlayer.rangeEnabled = false
                    }
                } else {
                    brick.player!!.setRange(leftPosition, rightPosition)
                }
                // Stores the new trim while keeping every other field of an existing state. With
                // no state yet, sound is kept and the entity list, canvas size and crop start
                // empty or default.
                val state = EditsStore.getInstance().get(brick.currentFile)
                val newState = if (state != null) {
                    EditState(leftPosition, rightPosition, state.keepSound, state.entities, state.canvasSize, state.cropRect, state.cropParams)
                } else {
                    EditState(
                        leftPosition, rightPosition, true, Collections.emptyList<EntityState>(),
                        EditState.CanvasSize(), null, EditState.CropParams()
                    )
                }
                EditsStore.getInstance().put(brick.currentFile, newState)
                val selectedIndex = SelectionHolder.getInstance().selectedList.indexOf(brick.currentFile)
                // mediaListProvider.getItems() must be non-null here, because it is cast directly
                // to a list.
                val index = (brick.mediaListProvider.getItems() as List<FileInfo>).indexOf(brick.currentFile)
                val length = brick.currentFile!!.duration
                // For example, a 10000 ms clip trimmed to 2000 through 7000 reports length 10000
                // and trimmed length 5000.
                val trimmedLength = newState.trimEnd - newState.trimStart
                brick.metrica.reporter?.reportEvent(
                    "trim changed ",
                    mapOf(
                        "index" to index.toString(),
                        "selected index" to selectedIndex.toString(),
                        "length" to length.toString(),
                        "trimmed length" to trimmedLength.toString(),
                        "left pos" to leftPosition.toString(),
                        "right pos" to rightPosition.toString()
                    )
                )
            }
            brick.player!!.seekTo((brick.views() as ViewHolder).timeline.currentPosition)
        }
    }

    /**
     * Each run seeks the player to the timeline's current position and schedules itself again 1000
     * ms later on the main handler. It keeps repeating until the handler callback is removed.
     */
    inner class PlaybackRunner : Runnable {
        override fun run() {
            val brick = this@EditorBrick
            brick.player!!.seekTo((brick.views() as ViewHolder).timeline.currentPosition)
            MainThread.handler.postDelayed(this, 1000L)
        }
    }
}
