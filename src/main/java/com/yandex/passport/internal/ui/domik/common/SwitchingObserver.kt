package com.yandex.passport.internal.ui.domik.common

import androidx.lifecycle.Observer
import app.chooser2.GalleryPicker
import app.chooser.permission.PermissionChecker
import app.chooser.permission.BatteryStateProvider
import app.chooser.permission.PermissionState

class SwitchingObserver(private val kind: Int, private val target: Any?) : Observer<PermissionState?> {
    override fun onChanged(value: PermissionState?) {
        // Kind 0 forwards the value to a function target; any other kind treats the target as a
        // GalleryPicker and the value as its permission state.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?) -> Unit
                callback.invoke(value)
            }
            else -> {
                val picker = target as GalleryPicker
                val pending = picker.progressDialog
                val stateStore: BatteryStateProvider = picker.stateStore
                // The pending observer is removed and cleared before any state change, so it fires
                // once per request.
                stateStore.removeObserver(pending)
                picker.progressDialog = null
                // The media rationale (4) is offered only on denial while media or storage
                // permissions are still reported present.
                if (value?.hasMediaAccess() != true && PermissionChecker.hasMediaOrStoragePermissions(picker.activity)) {
                    stateStore.showRationaleDialog(4)
                }
            }
        }
    }
}
