/*
 * Connects the chooser's camera and media access to a shared PermissionHandler. Grant flags come
 * from a PermissionStateViewModel, and requests are built from an integer flag mask.
 * requestPermissions registers a PermissionResultListener, built with this manager, under request
 * code 569. It then reports an immediate grant, asks the system directly, or first shows a
 * rationale dialog. showRationaleDialog does nothing until pendingResult holds an answered
 * request. Call refresh after grants change so the getters and observers see the new flags.
 */
package app.chooser.permission

import android.app.Activity
import android.content.DialogInterface
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.assertions.Assert
import app.callback.DialogClickListener
import app.core2.DispatchFunction1
import app.dialogs.DialogObserver
import logging.Logger
import com.yandex.attachments.R
import permissions.Permission
import permissions.PermissionCancelListener
import permissions.PermissionHandler
import permissions.PermissionNeutralListener
import permissions.PermissionPositiveListener
import permissions.PermissionRequest
import permissions.PermissionSource

/**
 * explainMessage becomes the rationale text only for plain media requests, as decided in
 * buildPermissionRequest.
 */
internal class ChooserPermissionManager(
    private val activity: Activity,
    private val permissionManager: PermissionHandler,
    private val permissionState: PermissionStateViewModel,
    private val explainMessage: String?,
) : BatteryStateProvider {

    // Set by PermissionResultListener once a request has been answered
    var pendingResult: PermissionSource? = null

    /**
     * The state is filled in at construction, so the value!! reads in the getters below do not hit
     * null.
     */
    init {
        permissionState.updateState(permissionManager, forceUpdate = false)
    }

    /**
     * Throws if the state value is null; updateState only ever assigns a new non-null snapshot, so
     * after init the value stays non-null.
     */
    override val isCameraGranted: Boolean
        get() = permissionState.value!!.isCameraGranted()

    override val isMediaGranted: Boolean
        get() = permissionState.value!!.hasMediaAccess()

    /**
     * Passes forceUpdate = false, so observers are notified only when one of the three grant flags
     * has changed.
     */
    override fun refresh() {
        permissionState.updateState(permissionManager, forceUpdate = false)
    }

    /**
     * Offers a dialog leading to settings only when the last answered request contains a
     * permission that is still required now. For example, camera was denied earlier and
     * requiredPermissions = 2 still needs it.
     */
    override fun showRationaleDialog(requiredPermissions: Int) {
        val requestResult = pendingResult
        if (requestResult == null) {
            Logger.log("ChooserPermissionManager", "No permissions request was submitted!")
            return
        }
        // A null request means nothing is left to ask for, so a permission that is already granted
        // needs no dialog.
        val permissionRequest = buildPermissionRequest(requiredPermissions)
        if (permissionRequest == null) {
            Logger.log("ChooserPermissionManager", "Permissions already granted!")
            return
        }
        // Only the single flags 2 and 4 are accepted. A combined value such as 6, or the flag 8,
        // throws here after the request has been built.
        val titleId = when (requiredPermissions) {
            2 -> R.string.permission_camera_required
            4 -> R.string.permission_media_required
            else -> throw IllegalArgumentException("Unexpected permission value: $requiredPermissions")
        }
        val required = permissionRequest.requiredPermissions
        if (requestResult.permissions.any { it in required }) {
            val chooserActivity = permissionManager.activity
            AlertDialog.Builder(chooserActivity).apply {
                setTitle(titleId)
                setPositiveButton(
                    R.string.settings,
                    DialogClickListener(chooserActivity, 1)
                )
                setNegativeButton(R.string.cancel, null)
            }.create().apply {
                show()
                // Each view of the shown dialog ignores touches while another window covers it.
                // The views are looked up after show(), and ?. skips null ones such as the neutral
                // button that was never set.
                arrayOf(
                    findViewById<View>(android.R.id.message),
                    getButton(DialogInterface.BUTTON_POSITIVE),
                    getButton(DialogInterface.BUTTON_NEGATIVE),
                    getButton(DialogInterface.BUTTON_NEUTRAL)
                ).forEach { it?.filterTouchesWhenObscured = true }
            }
        }
    }

    override fun requestPermissions(requiredPermissions: Int) {
        // Returns early when buildPermissionRequest finds nothing to ask for.
        val permissionRequest = buildPermissionRequest(requiredPermissions)
        if (permissionRequest == null) {
            Logger.log("ChooserPermissionManager", "Permissions already granted!")
            return
        }
        val requestResultListener = PermissionResultListener(this)
        val callbacks = permissionManager.callbacks
        // The assertion expects no callback under 569 yet; the listener is then stored under that
        // key so the handler can pass the answer back.
        Assert.assertNull(null, callbacks.get(569))
        callbacks.put(569) { DispatchFunction1(1, requestResultListener).invoke(it) }

        val requestCode = permissionRequest.requestCode
        // buildPermissionRequest always uses request code 569, so this check holds right after the
        // put above.
        Assert.assertTrue(null, callbacks.get(requestCode) != null)
        val allPermissions = permissionRequest.requiredPermissions.asSequence() +
            permissionRequest.optionalPermissions.asSequence()
        // If every required and optional permission is already granted, the callback gets a
        // GrantedResult at once, and neither a system prompt nor a dialog appears.
        if (allPermissions.all { permissionManager.isGranted(it) }) {
            val callback = callbacks.get(requestCode)
                ?: throw IllegalStateException("Callback is not provided for request id: $requestCode")
            callback.invoke(PermissionHandler.GrantedResult())
            return
        }

        // Only missing permissions are requested, by their strings. For example, with
        // READ_MEDIA_IMAGES granted and READ_MEDIA_VIDEO not, only the video string is sent.
        val permissionsToRequest = (permissionRequest.requiredPermissions.asSequence() +
            permissionRequest.optionalPermissions.asSequence())
            .filter { !permissionManager.isGranted(it) }
            .map { it.permissionString }
            .toList()
        val rationaleMessage = permissionRequest.explainMessage
        // Without a rationale the system request goes out directly. With one, the user first sees
        // a dialog whose positive, negative and cancel listeners all carry the same request code
        // and list.
        if (rationaleMessage == null) {
            permissionManager.requestPermissions(permissionsToRequest.toTypedArray(), requestCode)
        } else {
            Assert.assertTrue(null, rationaleMessage != null)
            // Only one rationale dialog may be active at a time; its DialogObserver is stored in
            // activeDialog after show().
            Assert.assertTrue(null, permissionManager.activeDialog == null)
            val alertDialogBuilder = AlertDialog.Builder(permissionManager.activity).apply {
                setMessage(rationaleMessage)
                setPositiveButton(2132017426, PermissionPositiveListener(permissionManager, requestCode, permissionsToRequest))
                setNegativeButton(2132017425, PermissionNeutralListener(permissionManager, requestCode, permissionsToRequest))
                setOnCancelListener(PermissionCancelListener(permissionManager, requestCode, permissionsToRequest))
            }
            val alertDialog = alertDialogBuilder.create()
            val dialogObserver = DialogObserver(alertDialog)
            alertDialog.apply {
                show()
                arrayOf(
                    findViewById<View>(android.R.id.message),
                    getButton(DialogInterface.BUTTON_POSITIVE),
                    getButton(DialogInterface.BUTTON_NEGATIVE),
                    getButton(DialogInterface.BUTTON_NEUTRAL)
                ).forEach { it?.filterTouchesWhenObscured = true }
            }
            permissionManager.activeDialog = dialogObserver
        }
    }

    /**
     * observeForever has no lifecycle owner, so the observer stays registered until removeObserver
     * is called.
     */
    override fun observe(observer: Observer<PermissionState?>) {
        permissionState.observeForever(observer)
    }

    override fun removeObserver(observer: Observer<PermissionState?>) {
        permissionState.removeObserver(observer)
    }

    // Flags: 2 = camera, 4 = media, 8 = media regardless of the current grant state
    private fun buildPermissionRequest(requiredPermissions: Int): PermissionRequest? {
        // Example: requiredPermissions = 6 with camera granted and media not gives a false camera
        // part. The media part is true if the manifest declares the media or storage permissions.
        val shouldRequestCamera = (requiredPermissions and 2) == 2
                && !isCameraGranted
        // Flag 8 skips the isMediaGranted check, but the manifest check below still applies to it.
        val forceRequestMedia = (requiredPermissions and 8) == 8
        val shouldRequestMedia =
            ((requiredPermissions and 4) == 4
                    && !isMediaGranted
                    || forceRequestMedia) and
                    // The bitwise and applies to the whole bracketed expression, so no media
                    // request is built when the app does not declare those permissions.
                    PermissionChecker.hasMediaOrStoragePermissions(activity)
        if (!shouldRequestCamera && !shouldRequestMedia) return null

        val requiredPermissionsList = mutableListOf<Permission>()
        val optionalPermissionsList = mutableListOf<Permission>()

        if (shouldRequestCamera) {
            requiredPermissionsList += Permission.CAMERA
        }
        if (shouldRequestMedia) {
            // On Android 14+ with targetSdk 34+, READ_MEDIA_VISUAL_USER_SELECTED is added to the
            // two READ_MEDIA permissions. On 13+ with matching targetSdk only those two are used;
            // otherwise WRITE_EXTERNAL_STORAGE.
            val permissions: Array<Permission> = if (
                if (SDK_INT >= UPSIDE_DOWN_CAKE) activity.applicationInfo.targetSdkVersion >= UPSIDE_DOWN_CAKE else false
            ) {
                arrayOf(Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.READ_MEDIA_VISUAL_USER_SELECTED)
            } else if (if (SDK_INT >= TIRAMISU) activity.applicationInfo.targetSdkVersion >= TIRAMISU else false) {
                arrayOf(Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO)
            } else {
                arrayOf(Permission.WRITE_EXTERNAL_STORAGE)
            }
            permissions.forEach {
                requiredPermissionsList += it
            }
        }

        // Flags 4 attach explainMessage. Flags 12, or flags that ask for the camera only, give
        // null and so no rationale dialog.
        val rationaleMessage = if (shouldRequestMedia && !forceRequestMedia) explainMessage else null
        // The request code 569 matches the callback key registered in requestPermissions.
        return PermissionRequest(
            requestCode = 569,
            requiredPermissions = requiredPermissionsList.toList(),
            optionalPermissions = optionalPermissionsList.toList(),
            explainMessage = rationaleMessage
        )
    }
}
