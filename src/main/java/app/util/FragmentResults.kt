package app.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Hands every result set under [key] on [fragmentManager] to [onReceive] while this fragment's view
 * exists.
 */
fun Fragment.doOnReceive(key: String, fragmentManager: FragmentManager, onReceive: (Bundle) -> Unit) {
    fragmentManager.setFragmentResultListener(key, viewLifecycleOwner) { _, bundle -> onReceive(bundle) }
}
