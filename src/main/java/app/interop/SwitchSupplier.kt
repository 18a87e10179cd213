package app.interop

import android.content.Context

/**
 * Supplies a value picked by kind from target; target must be of the type that kind reads.
 * Kind 3: the app's cache folder, where the video cache is kept.
 */
class SwitchSupplier(
    private val kind: Int,
    private val target: Any,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        3 -> (target as Context).cacheDir
        else -> null
    }
}
