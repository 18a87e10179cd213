package app.fragment

import androidx.fragment.app.Fragment
import app.util.doOnReceive

/**
 * Listens, for the lifetime of this fragment's view, to the results its child fragments set under
 * [messageKey]; [clear] drops a listener registered before under that key. A result bundle's one
 * value is handed on, an empty bundle hands on Unit.
 */
fun <T> Fragment.registerListener(messageKey: String, clear: Boolean, listener: (T) -> Unit) {
    if (clear) {
        childFragmentManager.clearFragmentResultListener(messageKey)
    }
    doOnReceive(messageKey, childFragmentManager) { bundle ->
        val key = bundle.keySet().firstOrNull()
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        listener((if (key == null) Unit else bundle.get(key)) as T)
    }
}
