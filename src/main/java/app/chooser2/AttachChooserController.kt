/*
 * Binds the attachment chooser screen to an AttachViewPresenter. createView builds a
 * ChooserViewBinder over the AttachLayout, onResume attaches that binder as the presenter's view,
 * and onPause detaches it, so the two calls must alternate. While the binder is bound, it fills
 * the gallery strip and the menu list when the presenter calls it, and it forwards taps to
 * selectionCallbacks. File picks go from GalleryAdapter through FileSelectionListener into the
 * shared SelectionHolder singleton, which getTitle and the done button also read. The camera and
 * gallery controllers follow the same resume and pause cycle and are driven through
 * ChooserListener.
 */
package app.chooser2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.AccessibilityDelegates
import app.analytics.Analytics
import bricks.BrickBinder
import app.callback.DispatchingClickListener
import app.callback.ItemClickListener
import app.camera.CameraController
import app.chooser.permission.PermissionChecker
import app.chooser.permission.BatteryStateProvider
import app.chooser2.GalleryAdapter.GalleryItem
import app.chooser2.GalleryAdapter.GalleryItem.ItemType
import files.ExportFiles
import callbacks.CallbackHolder
import picker.MenuConfig
import app.image4.ImageFetcher
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import attachments.data.PresenterHost
import com.facebook.SelectionHolder
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.base.config.ForcedCropAspectRatio
import com.yandex.attachments.base.config.UiConfiguration
import com.yandex.attachments.chooser.AttachLayout
import com.yandex.attachments.chooser.AttachViewPresenter
import com.yandex.attachments.chooser.camera.CaptureConfig
import com.yandex.attachments.chooser.menu.ChooserMenu
import com.yandex.attachments.R
import java.util.Objects

class AttachChooserController @SuppressLint("MissingPermission") constructor(
    activity: Activity,
    @JvmField val presenter: AttachViewPresenter,
    @JvmField val fileSource: PresenterHost,
    imageFetcher: ImageFetcher,
    val cameraController: CameraController,
    val galleryController: GalleryController,
    @JvmField val eventSource: BatteryStateProvider,
    val selectionCallbacks: ChooserViewListener,
    val callbackHolder: CallbackHolder,
    val uiConfig: UiConfiguration,
    val captionText: String?,
    val cropAspectRatio: ForcedCropAspectRatio
) : BrickBinder() {

    val resources: Resources = activity.resources
    /**
     * The listener depends on callbackHolder.multiple: single mode gets a FileSelectionListener
     * directly, multi mode wraps it in DelegatingSelectionListener, and options.enabled is set
     * from the same flag. The three Runnables passed here call the camera, gallery and close
     * callbacks.
     */
    @JvmField val galleryAdapter = GalleryAdapter(
        activity,
        imageFetcher,
        if (!callbackHolder.multiple) FileSelectionListener() else DelegatingSelectionListener(FileSelectionListener()),
        ImageLoaderFactory(),
        MediaStoreReader(),
        ThumbnailProvider(),
        eventSource,
        callbackHolder.menuConfig,
        uiConfig,
        callbackHolder
    ).apply { options.enabled = callbackHolder.multiple }

    val menuAdapter = MenuAdapter(MenuSelectionListener(), uiConfig)
    /**
     * Registered with eventSource in onResume only when hasListener is set, and removed again in
     * every onPause.
     */
    val activityListener = AttachVisibilityObserver(this, activity)

    /**
     * Held until the next onResume, which shows it on the freshly bound view and then clears it.
     */
    var pendingMenu: ChooserMenu? = null
    /**
     * When true, the next onResume registers activityListener and resets this flag, so each set
     * produces one registration.
     */
    var hasListener = false
    /**
     * Set through setBusy, which onResume calls with the current value. While it is false,
     * isSingleCropSelection returns false and onCancel leaves actionButton hidden.
     */
    var selectionAllowed = false
    @JvmField var isAttached = false
    @JvmField var isActive = true
    /**
     * Set by createView. The selection listeners refresh the done button text through it and skip
     * that refresh while it is null.
     */
    @JvmField var viewHolder: ChooserViewBinder? = null

    /**
     * showContent gives selectionCallbacks a ChooserListener, so permission and capture events
     * come back to the two controllers. On a FragmentActivity a StartAutoObserver is also added to
     * the activity's lifecycle.
     */
    init {
        selectionCallbacks.showContent(ChooserListener())
        (activity as? FragmentActivity)?.let { lifecycleOwner ->
            lifecycleOwner.lifecycle.addObserver(StartAutoObserver(this))
        }
    }

    /**
     * The group must be an AttachLayout, or the cast throws ClassCastException. The binder is kept
     * in viewHolder and returned as this brick's view object, which onResume and onPause cast back
     * to ChooserView.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup): Any {
        val attachLayout = group as AttachLayout
        val binder = ChooserViewBinder(attachLayout, callbackHolder.menuConfig)
        viewHolder = binder
        attachLayout.setPresenter(presenter)
        return binder
    }

    /**
     * Binding requires presenter.view to be null, which onPause ensures. A second resume without a
     * pause in between throws IllegalStateException.
     */
    override fun onResume() {
        super.onResume()
        val view = views() as ChooserView?
        val previousView = presenter.view
        if (previousView != null) {
            throw IllegalStateException("Previous view is not unbounded! previousView = $previousView")
        }
        presenter.view = view
        // The strip is reset to stub tiles before any queued action runs, so those actions work on
        // a fresh adapter state.
        view!!.showError()
        // Registered here and removed in onPause, so upload changes reach the presenter only while
        // a view is bound.
        presenter.uploadManager.changes.addObserver(presenter.observer)
        // Run the actions queued while no view was bound.
        val pendingActions = presenter.pendingActions
        for (action in pendingActions) {
            (action as Runnable).run()
        }
        // Clearing after the loop keeps each queued action from running again on a later resume.
        pendingActions.clear()
        if (hasListener) {
            eventSource.observe(activityListener)
            hasListener = false
        }
        pendingMenu?.let { pendingMenuItem ->
            presenter.view?.showMenu(pendingMenuItem)
            pendingMenu = null
        }
        // Reapplies selectionAllowed through the newly bound view.
        presenter.view?.setBusy(selectionAllowed)
        // The camera and gallery controllers resume only after the view and its observers are in
        // place.
        cameraController.onResume()
        galleryController.onResume()
    }

    /**
     * Mirrors onResume. The upload observer is removed before the identity check, so it is
     * detached even when that check throws.
     */
    override fun onPause() {
        super.onPause()
        val view = views() as ChooserView?
        val previousView = presenter.view
        presenter.uploadManager.changes.removeObserver(presenter.observer)
        // Compares by reference: the presenter must still hold the exact view object this brick
        // bound in onResume.
        if (previousView !== view) {
            throw IllegalStateException("Unexpected view! previousView = $previousView, view to unbind = $view")
        }
        // Clearing the view lets the next onResume pass its null check.
        presenter.view = null
        eventSource.removeObserver(activityListener)
        cameraController.onPause()
        galleryController.onPause()
    }

    /**
     * Chooses the done button label in a fixed order: first the forced-crop label when a single
     * cropped file is selected, then uiConfig.doneButtonTextRes, then a count-based string. For
     * example, 3 selected files give the string that takes the count, formatted with 3, while 0 or
     * 1 file gives the string with no argument.
     */
    fun getTitle(): String {
        return if (isSingleCropSelection()) {
            resources.getString(2132017345)
        } else if (uiConfig.doneButtonTextRes != null) {
            resources.getString(uiConfig.doneButtonTextRes!!)
        } else {
            val selectedFiles = SelectionHolder.getInstance().selectedFiles
            if (selectedFiles.size > 1) {
                resources.getString(2132017367, selectedFiles.size)
            } else {
                resources.getString(2132017366)
            }
        }
    }

    /**
     * True only when selectionAllowed is set and SelectionHolder's selectedList holds exactly one
     * file that ExportFiles.isForcedCrop accepts for cropAspectRatio. Two selected files give
     * false even if both need cropping.
     */
    fun isSingleCropSelection(): Boolean {
        if (!selectionAllowed) return false

        val pendingFiles = SelectionHolder.getInstance().selectedList
        return pendingFiles.size == 1 && ExportFiles.isForcedCrop(pendingFiles[0], cropAspectRatio)
    }

    /**
     * Implements ChooserView over the AttachLayout. Its init block finds and styles the child
     * views, and its overrides turn presenter calls into adapter updates and visibility changes.
     */
    inner class ChooserViewBinder @SuppressLint("WrongConstant") constructor(
        @JvmField val layout: AttachLayout,
        header: MenuConfig?
    ) : ChooserView {
        @JvmField val controller = this@AttachChooserController

        val photoList: RecyclerView
        val menuList: RecyclerView
        val actionButton: TextView
        val contentContainer: LinearLayout
        val bottomBar: LinearLayout
        val doneButton: TextView
        /**
         * Used by onDoneClicked to report the done tap together with the selection count.
         */
        val footerAdapter: Analytics
        /** Shown while the user allowed only some of the media (Android 14 partial access). */
        @JvmField val bannerView: View

        /**
         * All colours come from uiConfig resource ids. requireViewById throws
         * IllegalArgumentException if an expected child is missing from the layout.
         */
        init {
            val context = layout.context
            val res = layout.resources
            val backgroundColor = res.getColor(uiConfig.backgroundColorRes)
            val bottomLayoutTextColor = res.getColor(uiConfig.panelColorRes)
            layout.backgroundTintList = ColorStateList.valueOf(backgroundColor)
            val headerView = ViewCompat.requireViewById<TextView>(layout, 2131362076)
            // Without media or storage permission the header is set to View.GONE (8). With
            // permission, its title comes from the menu config when one was given.
            if (PermissionChecker.hasMediaOrStoragePermissions(context)) {
                if (header != null) headerView.setText(header.titleRes)
                headerView.setTextColor(res.getColor(uiConfig.headerTextColorRes))
            } else {
                headerView.visibility = 8
            }

            footerAdapter = Analytics(context)
            photoList = ViewCompat.requireViewById<RecyclerView>(layout, 2131362899)
            menuList = ViewCompat.requireViewById<RecyclerView>(layout, 2131361942)
            actionButton = ViewCompat.requireViewById<TextView>(layout, 2131362026).apply {
                setTextColor(res.getColor(uiConfig.actionTextColorRes))
                setOnClickListener { onActionClicked() }
            }

            bottomBar = ViewCompat.requireViewById<LinearLayout>(layout, 2131363204)
            val backButton = ViewCompat.requireViewById<TextView>(layout, 2131363206)
            val menuButton = ViewCompat.requireViewById<TextView>(layout, 2131363205).apply {
                setOnClickListener { onMenuClicked() }
                setTextColor(res.getColor(uiConfig.buttonTextColorRes))
                background = createButtonBackground(res)
            }

            bottomBar.setBackgroundTintList(ColorStateList.valueOf(bottomLayoutTextColor))
            backButton.setTextColor(res.getColor(uiConfig.headerTextColorRes))
            doneButton = ViewCompat.requireViewById<TextView>(layout, 2131362993)
            val skipButton = ViewCompat.requireViewById<TextView>(layout, 2131361956).apply {
                setTextColor(res.getColor(uiConfig.secondaryTextColorRes))
                // With a caption, the skip button shows that text and gets a click listener.
                // Without one, the done button's weight drops to 0 and its width becomes
                // MATCH_PARENT (-1), so it fills the bar alone.
                if (captionText != null) {
                    text = captionText
                    setOnClickListener(ItemClickListener(13, this@ChooserViewBinder))
                } else {
                    val params = doneButton.layoutParams as LinearLayout.LayoutParams
                    params.weight = 0.0f
                    params.width = -1
                }
            }

            val accessibilityDelegate = AccessibilityDelegates.buttonDelegate
            skipButton.accessibilityDelegate = accessibilityDelegate
            contentContainer = ViewCompat.requireViewById<LinearLayout>(layout, 2131362053)
            bannerView = ViewCompat.requireViewById<View>(layout, R.id.attachments_partial_access_banner)

            // The label is computed from the selection as it stands at bind time, and the
            // selection listeners update it afterwards.
            doneButton.apply {
                text = getTitle()
                setTextColor(res.getColor(uiConfig.buttonTextColorRes))
                background = createButtonBackground(res)
                setOnClickListener(DispatchingClickListener(14, this@ChooserViewBinder))
                setAccessibilityDelegate(accessibilityDelegate)
            }

            // Orientation 0 is horizontal, so the photo strip scrolls sideways.
            val horizontalLayoutManager = LinearLayoutManager(context, 0, false)
            photoList.layoutManager = horizontalLayoutManager

            val spacing = layout.resources.getDimensionPixelSize(2131165300)
            photoList.addItemDecoration(SpacingItemDecoration(spacing))
            // The adapters replace their items wholesale with notifyDataSetChanged. A fixed size
            // spares relayouts on those refreshes, and a null animator removes change animations.
            photoList.setHasFixedSize(true)
            photoList.itemAnimator = null
            photoList.addOnScrollListener(ScrollListener(horizontalLayoutManager))
            menuList.layoutManager = LinearLayoutManager(context)
            menuList.adapter = menuAdapter

            val divider = ContextCompat.getDrawable(context, 2131230883)
            // Throws NullPointerException if the divider drawable cannot be loaded, before the !!
            // below is reached.
            Objects.requireNonNull(divider)
            menuList.addItemDecoration(DividerItemDecoration(divider!!))
            menuList.setHasFixedSize(true)
            menuList.itemAnimator = null
            // The gallery adapter is attached last, after the layout manager, decorations and
            // scroll listener are in place.
            photoList.adapter = galleryAdapter
        }

        /** Loads the next gallery page as the strip nears its end. */
        inner class ScrollListener(layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {
            @JvmField val binder = this@ChooserViewBinder
        }

        /**
         * Builds a new rounded rectangle on each call, so the menu and done buttons never share
         * one mutable drawable.
         */
        fun createButtonBackground(resources: Resources): GradientDrawable {
            return GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                cornerRadius = resources.getDimension(uiConfig.buttonCornerRadiusRes)
                setColor(resources.getColor(uiConfig.buttonColorRes))
            }
        }

        fun onSkipClicked(view: View) = selectionCallbacks.onViewClicked(view)

        /** The action above the strip opens the full gallery. */
        fun onActionClicked() = selectionCallbacks.onGalleryClicked()

        /** The menu button switches between the menu and the strip. */
        fun onMenuClicked() {
            if (menuList.visibility == View.VISIBLE) onCancel() else showEmpty()
        }

        /**
         * Passes the first entry of selectedList to the bound view's onFileRemoved, which forwards
         * it to selectionCallbacks.onFileClicked. With an empty list nothing is forwarded, but the
         * tap is still reported with the selectedFiles count.
         */
        fun onDoneClicked() {
            val selectedFiles = SelectionHolder.getInstance().selectedList
            if (selectedFiles.isNotEmpty()) {
                presenter.view?.onFileRemoved(selectedFiles[0])
            }
            val selectedFileCount = SelectionHolder.getInstance().selectedFiles.size
            footerAdapter.reportDone(selectedFileCount, "chooser")
        }

        /**
         * Only toggles the gallery adapter's busy indicator.
         */
        override fun setVisible(visible: Boolean) {
            galleryAdapter.busyIndicator.setVisible(visible)
        }

        /**
         * Stores the flag as selectionAllowed, which controls the crop title and whether onCancel
         * brings actionButton back.
         */
        override fun setBusy(busy: Boolean) {
            selectionAllowed = busy
        }

        /**
         * Scrolls the strip back to its first item.
         */
        override fun hideProgress() {
            photoList.scrollToPosition(0)
        }

        /**
         * Reads hasCamera before clearing, then puts the camera tile back at position 0 if the
         * adapter had one before but no longer reports it after clearing. Images and videos become
         * typed items, and any other file is added as a null entry. Any pendingFiles are applied
         * again at the end through setItems.
         */
        override fun showFiles(files: List<FileInfo>) {
            val hasCamera = galleryAdapter.hasCamera()
            with(galleryAdapter) {
                items.clear()
                notifyDataSetChanged()

                if (hasCamera && !this.hasCamera()) {
                    items.add(0, GalleryItem(ItemType.CAMERA, null))
                    notifyItemInserted(0)
                }
                for (item in files) {
                    items.add(
                        when {
                            item.isImage() -> GalleryItem(ItemType.IMAGE, item)
                            item.isVideo() -> GalleryItem(ItemType.VIDEO, item)
                            else -> null
                        }
                    )
                }
                notifyDataSetChanged()
                pendingFiles?.let {
                    setItems(it)
                }
            }
        }

        override fun onFileRemoved(item: FileInfo) {
            selectionCallbacks.onFileClicked(item)
        }

        override fun showItems(items: ArrayList<FileInfo>) {
            galleryAdapter.setItems(items)
        }

        /**
         * Replaces the whole menu list and redraws it.
         */
        override fun showMenu(menuItems: ChooserMenu) {
            with(menuAdapter) {
                items.clear()
                items.addAll(menuItems)
                notifyDataSetChanged()
            }
        }

        /**
         * Hides actionButton and the strip and shows the menu list; onCancel reverses this.
         */
        override fun showEmpty() {
            actionButton.visibility = 8
            contentContainer.visibility = 8
            menuList.visibility = 0
        }

        /**
         * The action button comes back only while selectionAllowed is true.
         */
        override fun onCancel() {
            if (selectionAllowed) {
                actionButton.visibility = 0
            }
            contentContainer.visibility = 0
            menuList.visibility = 8
        }

        /**
         * Same reset and camera re-insertion as showFiles, but the strip is filled with STUB tiles
         * instead of files, and pendingFiles are still applied again afterwards.
         */
        override fun showError() {
            val hasCamera = galleryAdapter.hasCamera()
            with(galleryAdapter) {
                items.clear()
                notifyDataSetChanged()

                if (hasCamera && !this.hasCamera()) {
                    items.add(0, GalleryItem(ItemType.CAMERA, null))
                    notifyItemInserted(0)
                }
                // Placeholder items shown until real files arrive.
                for (i in 0 until 20) {
                    items.add(GalleryItem(ItemType.STUB, null))
                }
                notifyDataSetChanged()
                pendingFiles?.let {
                    setItems(it)
                }
            }
        }

        /**
         * Inserts the camera tile at position 0 only when the adapter does not already report one,
         * so repeated calls do not duplicate it.
         */
        override fun onDone() {
            if (!galleryAdapter.hasCamera()) {
                with(galleryAdapter) {
                    items.add(0, GalleryItem(ItemType.CAMERA, null))
                    notifyItemInserted(0)
                }
            }
        }

        /**
         * Forwards to selectionCallbacks.showFiles with false as its third argument.
         */
        override fun submit(queries: ArrayList<FileInfo>, s: String, z: Boolean) {
            selectionCallbacks.showFiles(s, z, false, queries)
        }
    }

    /**
     * In single mode each selection first clears the shared set, so the new file replaces the
     * previous one. Both events then refresh the presenter, report the new count and file type to
     * analytics, and relabel the done button.
     */
    inner class FileSelectionListener : GalleryAdapter.SelectionListener {
        override fun onFileSelected(item: FileInfo) {
            if (!callbackHolder.multiple) {
                SelectionHolder.getInstance().selectedFiles.clear()
            }
            SelectionHolder.getInstance().selectedFiles.add(item)
            presenter.updateView()
            val selectedFileCount = SelectionHolder.getInstance().selectedFiles.size
            val fileType = ExportFiles.getFileType(item.mimeType)
            presenter.analytics.reportSelection(selectedFileCount, "chooser", fileType, true)
            viewHolder?.doneButton?.text = getTitle()
        }

        override fun onFileDeselected(item: FileInfo) {
            SelectionHolder.getInstance().selectedFiles.remove(item)
            presenter.updateView()
            val selectedFileCount = SelectionHolder.getInstance().selectedFiles.size
            val fileType = ExportFiles.getFileType(item.mimeType)
            presenter.analytics.reportSelection(selectedFileCount, "chooser", fileType, false)
            viewHolder?.doneButton?.text = getTitle()
        }
    }

    /**
     * Forwards both events unchanged to the wrapped FileSelectionListener.
     */
    inner class DelegatingSelectionListener(val delegate: FileSelectionListener) : GalleryAdapter.SelectionListener {
        override fun onFileSelected(item: FileInfo) {
            delegate.onFileSelected(item)
        }

        override fun onFileDeselected(item: FileInfo) {
            delegate.onFileDeselected(item)
        }
    }

    /** A tap on the camera tile. */
    inner class ImageLoaderFactory : Runnable {
        override fun run() = selectionCallbacks.onCameraClicked()
    }

    /** A tap on the gallery tile. */
    inner class MediaStoreReader : Runnable {
        override fun run() = selectionCallbacks.onGalleryClicked()
    }

    /** A tap that closes the chooser. */
    inner class ThumbnailProvider : Runnable {
        @JvmField val chooser = this@AttachChooserController

        override fun run() = selectionCallbacks.onCloseClicked()
    }

    /**
     * Handed to MenuAdapter and its view holders; forwards a tapped menu item to
     * selectionCallbacks.
     */
    inner class MenuSelectionListener {
        fun onMenuItemSelected(item: ChooserMenu.Item) = selectionCallbacks.onMenuItemSelected(item)
    }

    /**
     * Sends permission requests and capture cancellation to galleryController, and a configured
     * capture to cameraController.
     */
    inner class ChooserListener : CameraListener {
        override fun onPermissionsRequired(permissions: Array<String>, permissionGranted: Boolean, action: String) {
            galleryController.launch(permissions, permissionGranted, action)
        }

        override fun onCaptureCancelled() {
            galleryController.start()
        }

        override fun onCaptureConfigured(config: CaptureConfig) {
            cameraController.startCapture(config)
        }
    }
}
