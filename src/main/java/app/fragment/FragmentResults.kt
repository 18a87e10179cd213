package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.doOnReceive

/**
 * Listens, for the lifetime of this fragment's view, to the results that child or sibling
 * fragments set under [requestKey] on [fragmentManager], and hands on the one value each result
 * bundle carries.
 */
fun <T> Fragment.setResultListener(
    requestKey: String,
    fragmentManager: FragmentManager = parentFragmentManager,
    onResult: (T) -> Unit,
) {
    doOnReceive(requestKey, fragmentManager) { bundle ->
        val key = bundle.keySet().firstOrNull() ?: return@doOnReceive
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        onResult(bundle.get(key) as T)
    }
}
