/*
 * Pairs an Android view with a PlayerUiState model imported as Div.
 */
package app.tabs

import android.view.View
import divmodel.PlayerUiState as Div

internal class DivViewPair(
        val view: View,
        val div: Div
)
