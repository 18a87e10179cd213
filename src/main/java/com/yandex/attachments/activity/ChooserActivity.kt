/*
 * Hosts the attachment chooser as a full activity: onCreate reads the launch intent extras, turns
 * the requested file types into a media mode, a MediaStore-style selection and primary and
 * secondary MIME lists, and hands these with the views and helpers to EditorFactory, which yields
 * the SheetState controller. After that the lifecycle callbacks mostly forward to that controller:
 * back presses, activity results, resume visibility and saved state. Permission results go to the
 * ChooserPermissionHandler created in onCreate. A shared AttachmentsHolder and SelectionHolder
 * carry state across launches, so the activity clears them on a fresh start and closes itself when
 * the holder reports it is done.
 */
package com.yandex.attachments.activity

import app.attach.editor.AppContextHolder
import app.attach.editor.EditorFactory
import app.attach.editor.SheetState
import app.chooser.ChooserActionListener
import app.chooser.ChooserSelectionListener
import app.image4.ImageFetcher
import androidx.collection.ArraySet
import app.inject.Providers
import holders.ValueHolder
import permissions.PermissionHandler
import permissions.ChooserPermissionHandler
import permissions.PermissionSource
import attachments.AttachmentsHolder
import com.facebook.SelectionHolder
import com.yandex.attachments.R
import com.yandex.attachments.base.config.ForcedCropAspectRatio
import com.yandex.attachments.base.config.UiConfiguration
import com.yandex.attachments.chooser.AttachLayout
import com.yandex.attachments.chooser.menu.ChooserMenu
import com.yandex.attachments.common.ModalBottomSheetBehavior
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.passport.internal.di.module.SwitchingProvider
import com.yandex.passport.internal.di.module.WebAuthnActivityProvider
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountProvider
import com.yandex.passport.internal.ui.domik.common.TaggedObserver
import io.appmetrica.analytics.IReporterYandex
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import callbacks.CallbackHolder
import picker.MenuConfig
import picker.MimeUtils
import query.QueryBuilder
import media.ImageSource
import ui.isNightMode
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import io.appmetrica.analytics.IReporter

/**
 * Attachments screen that is designed to be used as activity.
 */
class ChooserActivity() : AppCompatActivity() {
    /**
     * Set once near the end of onCreate; it stays null if onCreate finishes early because the
     * attachments holder is already done, and every callback that reads it returns early on null.
     */
    @JvmField
    var chooserController: SheetState? = null
    /**
     * Created in onCreate before the controller is built; onRequestPermissionsResult dereferences
     * it with !!, so permission results are expected only after onCreate has run.
     */
    @JvmField
    var permissionManager: PermissionHandler? = null
    /**
     * Its reporter session is paused and resumed in step with the activity, and the same instance
     * is passed to the controller for event reporting.
     */
    @JvmField
    var analyticsSession: Analytics? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    /**
     * Both enter and exit use the "stay" animation, so the closing activity does not slide or
     * fade.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.attachments_anim_stay, R.anim.attachments_anim_stay)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val controller = chooserController ?: return
        // A slide-down exit animation is applied only when the controller has moved past the
        // chooser stage, for example into the editor; at the chooser stage the default transition
        // is kept.
        if (SheetState.Stage.CHOOSER != controller.stage) {
            overridePendingTransition(R.anim.attachments_anim_stay, R.anim.attachments_anim_slide_out_down)
        }
        controller.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * super.onBackPressed is not called, so back is handled entirely by the controller; when there
     * is no controller the press does nothing.
     */
    override fun onBackPressed() {
        chooserController?.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.attachments_attach_activity)
        val appContext = applicationContext
        val attachmentsHolder = Providers.memoize(
            SetCurrentAccountProvider(3, ValueHolder.of(appContext!!))
        ).get() as AttachmentsHolder
        // A null bundle means a fresh launch rather than a recreation, so any result or selection
        // left in the shared holders by an earlier launch is discarded.
        if (savedInstanceState == null) {
            attachmentsHolder.reset()
            SelectionHolder.getInstance().selectedFiles.clear()
        }
        // On recreation after the attachments were already delivered, the holder is cleared and
        // the activity closes instead of showing the chooser again.
        if (attachmentsHolder.isDone()) {
            attachmentsHolder.reset()
            finish()
            return
        }
        analyticsSession = Analytics(this)
        val imageFetcher: ImageFetcher = AppContextHolder(this).provide()
        UiConfiguration()
        // The default look is built from the library's own color resources, with the boolean set
        // from the inverse of night mode; a configuration passed in the intent replaces it as a
        // whole, not field by field.
        var configuration: UiConfiguration = UiConfiguration(
            R.color.attachments_default_tab_color,
            R.color.attachments_default_tab_indicator,
            R.color.attachments_default_done_text_color_res,
            R.color.attachments_default_done_text_color_res,
            R.color.attachments_button_color_res_id,
            R.color.attachments_default_done_text_color_res,
            R.color.attachments_button_color_res_id,
            !isNightMode(),
            R.color.attachments_photo_view_background,
            false,
            2132083013,
            2132018008,
            2255
        )
        val parcelableExtra = getIntent().getParcelableExtra<UiConfiguration>("arg_ui_configuration")
        if (parcelableExtra != null) {
            configuration = parcelableExtra
        }
        permissionManager = ChooserPermissionHandler(this)
        val attachLayout: AttachLayout = findViewById<AttachLayout>(R.id.attach_layout)!!
        // The file types extra is required: if it is missing, the !! throws a NullPointerException
        // and the activity fails to start.
        val fileTypes = getIntent().getStringArrayExtra("arg_file_types")!!
        val multiple = getIntent().getBooleanExtra("arg_multiple", true)
        val advancedCrop = getIntent().getBooleanExtra("arg_advanced_crop", false)
        val allowOpenDocument = getIntent().getBooleanExtra("arg_use_open_document", false)
        val cameraBackend = getIntent().getSerializableExtra("arg_camera_backend") as CallbackHolder.CameraBackend? ?: CallbackHolder.CameraBackend.EYE
        val enableGifSupport = getIntent().getBooleanExtra("arg_gif_support", false)
        val extensions = ArraySet<String>()
        val wildcardTypes = ArraySet<String>()
        val exactMimeTypes = ArraySet<String>()
        var matchedMimeTypes = fileTypes.isEmpty()
        val mimeTypeMap = MimeTypeMap.getSingleton()
        for (mimeType in fileTypes) {
            val mimeTypeToLowerCase = mimeType.trim().lowercase(Locale.US)
            if (mimeTypeToLowerCase.startsWith(".")) {
                extensions.add(mimeTypeToLowerCase.substring(1))
            } else if ("*/*" == mimeTypeToLowerCase) {
                matchedMimeTypes = true
                break
            } else if (mimeTypeToLowerCase.endsWith("/*")) {
                wildcardTypes.add(mimeTypeToLowerCase.substring(0, mimeTypeToLowerCase.length - 2))
            } else if (mimeTypeToLowerCase.contains("/") && mimeTypeMap.hasMimeType(mimeTypeToLowerCase)) {
                exactMimeTypes.add(mimeTypeToLowerCase)
            }
        }
        // Extensions are turned into exact MIME types through MimeTypeMap; an extension with no
        // mapping adds nothing.
        for (extension in extensions) {
            val mimeTypeFromExtension = mimeTypeMap.getMimeTypeFromExtension(extension)
            if (mimeTypeFromExtension != null) {
                exactMimeTypes.add(mimeTypeFromExtension)
            }
        }
        val acceptedMimeTypes = ArraySet<String>(exactMimeTypes.size)
        for (mimeType in exactMimeTypes) {
            if (!wildcardTypes.contains(mimeType.split("/".toRegex(), limit = 2).toTypedArray()[0])) {
                acceptedMimeTypes.add(mimeType)
            }
        }
        for (mimeType in wildcardTypes) {
            acceptedMimeTypes.add("$mimeType/*")
        }
        val queryBuilder = QueryBuilder()
        val isAcceptAll = !acceptedMimeTypes.isEmpty() && !matchedMimeTypes
        var mediaMode = CallbackHolder.MediaMode.BOTH
        if (isAcceptAll) {
            var acceptPhoto = false
            var acceptVideo = false
            for (mimeType in acceptedMimeTypes) {
                if (mimeType.startsWith("image/")) {
                    acceptPhoto = true
                } else if (mimeType.startsWith("video/")) {
                    acceptVideo = true
                }
            }
            if (!acceptPhoto || !acceptVideo) {
                if (acceptPhoto) {
                    mediaMode = CallbackHolder.MediaMode.PHOTO
                } else if (acceptVideo) {
                    mediaMode = CallbackHolder.MediaMode.VIDEO
                }
            }
        }
        // The primary list becomes the accepted entries that MimeUtils.isVideoMime accepts; if
        // none match, the MimeUtils.PRIMARY default stays.
        var mimeTypes: Array<String> = MimeUtils.PRIMARY
        if (isAcceptAll) {
            val videoMimes = ArrayList<String>()
            for (mimeType in acceptedMimeTypes) {
                if (MimeUtils.isVideoMime(mimeType)) {
                    videoMimes.add(mimeType)
                }
            }
            if (!videoMimes.isEmpty()) {
                mimeTypes = videoMimes.toTypedArray()
            }
        }
        // The secondary list takes every accepted entry that isVideoMime rejects, so each accepted
        // type lands in exactly one of the two lists; MimeUtils.SECONDARY stays only when all of
        // them are video.
        var secondaryMimes: Array<String> = MimeUtils.SECONDARY
        if (isAcceptAll) {
            val audioMimes = ArrayList<String>()
            for (mimeType in acceptedMimeTypes) {
                if (!MimeUtils.isVideoMime(mimeType)) {
                    audioMimes.add(mimeType)
                }
            }
            if (!audioMimes.isEmpty()) {
                secondaryMimes = audioMimes.toTypedArray()
            }
        }
        val selectionQuery = if (isAcceptAll) {
            var hasImage = false
            var hasVideo = false
            var extended: QueryBuilder? = null
            var imageSelection: String
            for (mimeType in acceptedMimeTypes) {
                if ("image/*" == mimeType) {
                    hasImage = true
                } else if ("video/*" == mimeType) {
                    hasVideo = true
                } else if (MimeUtils.isVideoMime(mimeType)) {
                    // Per-type clauses are joined with useOr = true. Each clause itself ANDs a
                    // mime_type test with a media_type test, where "1" is used for an "image/"
                    // prefix and "3" otherwise.
                    if (extended == null) {
                        extended = QueryBuilder()
                        extended.useOr = true
                    }
                    val prefix = mimeType.startsWith("image/")
                    imageSelection = if (prefix) "1" else "3"
                    val extendedItem = QueryBuilder()
                    extendedItem.useOr = false
                    extendedItem.add("mime_type = ?", mimeType)
                    extendedItem.add("media_type = ?", imageSelection)
                    val query = extendedItem.build()
                    extended.add(query!!.selection, *query.mimeTypes)
                }
            }
            // Both wildcards together use the library default condition rather than two media_type
            // clauses.
            if (hasImage && hasVideo) {
                MimeUtils.addDefault(queryBuilder)
            } else if (hasImage) {
                queryBuilder.add("media_type = ?", "1")
            } else if (hasVideo) {
                queryBuilder.add("media_type = ?", "3")
            }
            if (extended != null) {
                val query = extended.build()
                if (query != null) {
                    // useOr is switched on before the extra clauses are appended, so they join
                    // the wildcard condition with OR.
                    queryBuilder.useOr = true
                    queryBuilder.add(query.selection, *query.mimeTypes)
                }
            }
            var result = queryBuilder.build()
            if (result == null) {
                MimeUtils.addDefault(queryBuilder)
                result = queryBuilder.build()
            }
            result
        } else {
            MimeUtils.addDefault(queryBuilder)
            queryBuilder.build()
        }
        // The gifSupport set here is overwritten further down by enableGifSupport, so only the
        // intent flag takes effect.
        val builder = CallbackHolder.Builder()
        builder.gifSupport = false
        builder.selection = selectionQuery
        builder.primaryMimeTypes = mimeTypes
        builder.secondaryMimeTypes = secondaryMimes
        builder.mediaMode = mediaMode
        val menuBuilder = MenuConfig.Builder()
        // The menu layout, title and item ids are picked by the enum's ordinal position, not by
        // its name, so reordering the MediaMode constants would change which menu each mode gets;
        // an ordinal outside the three branches throws.
        when (mediaMode.ordinal) {
            0 -> {
                menuBuilder.menuRes = R.layout.attachments_chooser_menu_photo_video
                menuBuilder.titleRes = R.string.attachments_photo_video_menu_title
                menuBuilder.itemIds = Collections.singletonList<Int?>(R.id.attachments_menu_camera)
            }
            1 -> {
                menuBuilder.menuRes = R.layout.attachments_chooser_menu_photo_only
                menuBuilder.titleRes = R.string.attachments_photo_only_menu_title
                menuBuilder.itemIds = Collections.singletonList<Int?>(R.id.attachments_menu_camera)
            }
            2 -> {
                menuBuilder.menuRes = R.layout.attachments_chooser_menu_video_only
                menuBuilder.titleRes = R.string.attachments_video_only_menu_title
                menuBuilder.itemIds = Arrays.asList<Int?>(R.id.attachments_menu_video_camera, R.id.attachments_menu_video_gallery)
            }
            else -> throw UnsupportedOperationException("Unknown mode $mediaMode")
        }
        builder.menuConfig = MenuConfig(menuBuilder)
        builder.multiple = multiple
        builder.gifSupport = enableGifSupport
        builder.cameraBackend = cameraBackend
        builder.useOpenDocument = allowOpenDocument
        val callbackHolder = CallbackHolder(builder)
        val imageSource = ImageSource(enableGifSupport)
        // Without a chooser menu extra the library default menu is used.
        val chooserMenu = if (getIntent()
                .getParcelableExtra<ChooserMenu>("arg_chooser_menu") == null
        ) ChooserMenu.DEFAULT_MENU else getIntent().getParcelableExtra<ChooserMenu>("arg_chooser_menu")!!
        val forcedCropAspectRatio = getIntent()
            .getParcelableExtra<ForcedCropAspectRatio>("arg_forced_crop_aspect_ratio")
        val permissionHandler = permissionManager!!
        val chooserSelectionListener = ChooserSelectionListener(this)
        val auxButton = getIntent().getStringExtra("aux_button")
        val storageExplainText = getIntent()
            .getStringExtra("arg_storage_permission_explain_message")
        val advancedSelectionEnabled = advancedCrop
        val anchorView: ViewGroup = findViewById<ViewGroup>(R.id.attachments_view_anchor)!!
        val listener = ChooserActionListener(this)
        // Each dependency is wrapped in a ValueHolder (nullable extras through ofNullable, the
        // menu config as empty), so EditorFactory and the other providers read them through one
        // interface; the argument order passed to EditorFactory must match its constructor.
        val appContext2 = ValueHolder.of(this)
        val layout2 = ValueHolder.of(attachLayout)
        val menuConfig = ValueHolder.empty
        val menuCallback = ValueHolder.of(callbackHolder)
        val cameraController = Providers.memoize(WebAuthnActivityProvider(appContext2, menuCallback, 3))
        val imageFetcherCached = ValueHolder.of(imageFetcher)
        val permissionManagerCached = ValueHolder.of(permissionHandler)
        val selectListener = ValueHolder.of(imageSource)
        val callback = ValueHolder.of(chooserSelectionListener)
        val ui = ValueHolder.of(configuration)
        val savedState = ValueHolder.ofNullable(savedInstanceState)
        val analytics = ValueHolder.of(analyticsSession!!)
        val auxButtonCached = ValueHolder.ofNullable(auxButton)
        val explainMessage = ValueHolder.ofNullable(storageExplainText)
        val advanced = ValueHolder.of(advancedSelectionEnabled)
        val forcedCrop = ValueHolder.ofNullable(forcedCropAspectRatio)
        val sheetFactory = Providers.memoize(SwitchingProvider(appContext2, imageFetcherCached, ui, 1))
        val anchor = ValueHolder.of(anchorView)
        val menuResult = ValueHolder.of(chooserMenu)
        val actionListener = ValueHolder.of(listener)
        val controllerProvider = Providers.memoize(
            EditorFactory(
                appContext2,
                layout2,
                menuConfig,
                cameraController,
                imageFetcherCached,
                permissionManagerCached,
                menuCallback,
                selectListener,
                callback,
                ui,
                savedState,
                analytics,
                auxButtonCached,
                explainMessage,
                advanced,
                forcedCrop,
                sheetFactory,
                anchor,
                menuResult,
                actionListener
            )
        )
        // The controller is built only after every dependency above exists, and it is stored in
        // the field before the stage is set or it is started.
        val provided = controllerProvider.get() as SheetState
        chooserController = provided
        // A missing or empty stage extra means the chooser stage. Any other text must exactly
        // match a SheetState.Stage constant name, or Enum.valueOf throws IllegalArgumentException.
        var stageName = getIntent().getStringExtra("arg_dev_stage")
        if (TextUtils.isEmpty(stageName)) {
            stageName = "CHOOSER"
        }
        // The stage is assigned before start(), so the controller starts in the requested stage.
        provided.stage = SheetState.Stage.valueOf(stageName!!)
        provided.start()
        provided.stateLiveData.observe(this, TaggedObserver(2, this))
        // In capture mode a visible controller with no open screen switches to camera-only and
        // triggers the gallery-click handler. Otherwise the sheet is shown as on a normal launch,
        // and the same sheet state is also recorded as restoredState. When cameraOnly is already
        // true, for example after restoring state, nothing is done here.
        if (getIntent().getBooleanExtra("arg_capture", false)) {
            if (!provided.cameraOnly) {
                if (provided.visibilityTracker.isVisibleToUser() && provided.openedScreen == null) {
                    provided.cameraOnly = true
                    val listener = provided.chooser.viewListener
                    if (listener != null) {
                        listener.onGalleryClicked()
                    }
                } else {
                    val chooserView = provided.attachLayout
                    chooserView.visibility = View.VISIBLE
                    chooserView.requestFocus()
                    val rootView: View? = provided.rootView
                    if (rootView != null) {
                        rootView.visibility = View.VISIBLE
                    }
                    val behavior: ModalBottomSheetBehavior = provided.bottomSheet
                    behavior.setState(3)
                    behavior.restoredState = 3
                    val reporter: IReporter? = provided.analytics.reporter
                    reporter?.reportEvent("upload request")
                }
            }
        } else {
            // On a normal launch the attach layout and root view are made visible and focused, the
            // bottom sheet is set to its open state, and an "upload request" event is reported if
            // a reporter exists.
            val chooserView = provided.attachLayout
            chooserView.visibility = View.VISIBLE
            chooserView.requestFocus()
            val rootView: View? = provided.rootView
            if (rootView != null) {
                rootView.visibility = View.VISIBLE
            }
            val behavior: ModalBottomSheetBehavior = provided.bottomSheet
            behavior.setState(3)
            val reporter: IReporter? = provided.analytics.reporter
            reporter?.reportEvent("upload request")
        }
    }

    /**
     * The analytics session is paused before super.onPause, and resumed in onResume after
     * super.onResume.
     */
    override fun onPause() {
        val session = analyticsSession
        if (session != null) {
            val reporter: IReporter? = session.reporter
            if (reporter != null) {
                reporter.pauseSession()
            }
        }
        super.onPause()
    }

    /**
     * Android calls this with the results of a permission request. First, each requested
     * permission name is added to a persisted set in shared preferences.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val permissionsFlow = permissionManager!!
        val prefs = (permissionsFlow.activity as Context).getSharedPreferences(
            "PermissionUtils.Prefs",
            0
        )
        // The stored set is copied into a new HashSet before it is changed, because the instance
        // returned by getStringSet must not be modified; the contains check keeps entries unique.
        val answered = HashSet<String>(
            prefs.getStringSet("prefs_key_answered_permission_set", emptySet<String>()) ?: emptySet<String>()
        )
        for (permission in permissions) {
            if (!answered.contains(permission)) {
                answered.add(permission)
            }
        }
        prefs.edit()
            .putStringSet("prefs_key_answered_permission_set", answered)
            .apply()
        // Results are routed to the callback registered for this request code; a code with no
        // callback is reported as an error instead of being dropped silently.
        val grantResult = permissionsFlow.GrantResultPermissions(permissionsFlow, permissions, grantResults)
        val callback = permissionsFlow.callbacks.get(requestCode)
        if (callback != null) {
            callback.invoke(grantResult)
        } else {
            (permissionsFlow.lazyPermissions.value as IReporterYandex).reportError(
                "PermissionManager: Unexpected result with requestCode: $requestCode", null, null
            )
        }
        // Every pending request also gets the same grant result, whether or not a request-code
        // callback was found.
        for (request in permissionsFlow.pendingRequests) {
            request.handle(grantResult)
        }
    }

    override fun onResume() {
        super.onResume()
        val session = analyticsSession
        if (session != null) {
            val reporter: IReporter? = session.reporter
            if (reporter != null) {
                reporter.resumeSession()
            }
        }
        // The visibility tracker is notified only when a controller exists, after the reporter
        // session resumes.
        val observer = chooserController?.visibilityTracker ?: return
        observer.onResume()
    }

    /**
     * Camera and permission controller state are always saved. Editor state is saved only when an
     * editor exists, and "gallery_opened" records which case applied so a recreation can tell them
     * apart.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val controller = chooserController ?: return
        val holder = controller.chooser
        holder.cameraController.saveState(outState)
        holder.permissionController.saveState(outState)
        val editor = controller.editor
        if (editor != null) {
            // Pending edits are flushed through saveEdits along with the crop mode flag, so a
            // recreated editor can pick them up.
            val editorBrick = editor.editorBrickProvider.get() as EditorBrick
            val bundle = outState
            bundle.putBoolean("attach_use_advanced_crop", editorBrick.isSingleMode)
            editorBrick.saveEdits()
            // "editor_on" is written only when the state machine's current state is one of the
            // editor states; otherwise the key is left out of the bundle rather than set to false.
            if (editor.editorStates.contains(editor.stateMachine.currentState)) {
                outState.putBoolean("editor_on", true)
            }
            outState.putParcelable("current_file_info", editor.currentFile)
            outState.putBoolean("use_external_ui", editor.showUiOnStart)
            outState.putBoolean("is_from_camera", editor.useCurrentInfo)
            outState.putBoolean("gallery_opened", true)
        } else {
            outState.putBoolean("gallery_opened", false)
        }
        // The camera-only flag is saved in every case, including when no editor exists.
        outState.putBoolean("camera_only", controller.cameraOnly)
    }

    companion object {
        const val ZERO: Int = 0
    }
}
