package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf

/**
 * Wraps this parcelable into a bundle under the config argument key.
 */
fun Parcelable.toBundle(): Bundle {
    // Screens read their config under this key, so it must match the reading side.
    return bundleOf("CONFIG_ARG" to this)
}
