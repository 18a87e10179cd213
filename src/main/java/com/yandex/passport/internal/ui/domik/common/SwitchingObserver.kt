package com.yandex.passport.internal.ui.domik.common

import androidx.lifecycle.Observer
import app.chooser2.GalleryPicker
import app.chooser.permission.PermissionChecker
import permission.PermissionResult
import app.chooser.permission.UiState

class SwitchingObserver(private val kind: Int, private val target: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Kind 0 forwards the value to a function target; any other kind treats the target as a
        // GalleryPicker and the value as a PermissionResult.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?) -> Unit
                callback.invoke(value)
            }
            else -> {
                val result = value as PermissionResult
                val picker = target as GalleryPicker
                val pending = picker.pendingObserver
                val stateStore: UiState = picker.stateStore
                // The pending observer is removed and cleared before any state change, so it fires
                // once per request.
                stateStore.remove(pending)
                picker.pendingObserver = null
                // State 4 is set only on denial while media or storage permissions are still
                // reported present.
                if (!result.isGranted && PermissionChecker.hasMediaOrStoragePermissions(picker.activity)) {
                    stateStore.setState(4)
                }
            }
        }
    }
}
