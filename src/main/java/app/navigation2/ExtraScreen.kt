package app.navigation2

import android.os.Bundle

/**
 * Screen identified by an int code, carrying its navigation arguments and a flag.
 *
 * @param code code of the screen to start from.
 */
class ExtraScreen(
    val code: Int,
    val args: Bundle,
    val flag: Boolean,
) : NavigationScreen
