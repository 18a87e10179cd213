/*
 * Contract for composable screen content registered under a route, which renders either from typed
 * navigation data or from a possibly null Bundle.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.ui2.NavigationDataBundles
import com.yandex.rhythm.navigation.api.NavigationData

interface NavigationContent<ND : NavigationData<*>> {

    @Composable
    fun Content(
        navigationData: ND,
        onFirstFrameReady: (String) -> Unit,
        onFullContentReady: (String) -> Unit,
    )

    val route: String

    @Composable
    fun ContentFromBundle(
        bundle: Bundle?,
        onFirstFrameReady: (String) -> Unit,
        onFullContentReady: (String) -> Unit,
    ) {
        // The Bundle is decoded to ND before delegating, so implementers only write Content.
        Content(
            NavigationDataBundles.fromBundle(bundle),
            onFirstFrameReady,
            onFullContentReady
        )
    }

}
