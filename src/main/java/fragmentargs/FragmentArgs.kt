package fragmentargs

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** Key under which a screen's config travels in its arguments (see `app.navigation2.toBundle`). */
const val CONFIG_ARG: String = "CONFIG_ARG"

/**
 * Reads the screen config put into the arguments by `toBundle`; fails when it is absent.
 */
inline fun <reified T : Parcelable> Bundle?.read(): T {
    val args = requireNotNull(this) { "No arguments" }
    val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        args.getParcelable(CONFIG_ARG, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        args.getParcelable(CONFIG_ARG)
    }
    return requireNotNull(value) { "No ${T::class.java.simpleName} in arguments" }
}

/**
 * The fragment's config, read from its current arguments on each access, so replaced arguments
 * are seen.
 */
inline fun <reified T : Parcelable> arguments(): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> fragment.arguments.read<T>() }
