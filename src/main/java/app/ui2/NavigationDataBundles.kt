/*
 * Pulls the NavigationData parcelable stored under CONFIG_ARG out of an argument bundle and casts
 * it to the caller's type.
 */
package app.ui2

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.yandex.rhythm.navigation.api.NavigationData
import fragmentargs.CONFIG_ARG

/**
 * Reads navigation data back from a bundle written by `app.navigation2.toBundle`.
 */
object NavigationDataBundles {

    @Suppress("UNCHECKED_CAST")
    fun <ND : NavigationData<*>> fromBundle(bundle: Bundle?): ND {
        val args = requireNotNull(bundle) { "No navigation data bundle" }
        val data = BundleCompat.getParcelable(args, CONFIG_ARG, NavigationData::class.java)
        // The cast is erased, so a wrong ND type only fails where the caller uses the result.
        return requireNotNull(data) { "No navigation data in bundle" } as ND
    }
}
