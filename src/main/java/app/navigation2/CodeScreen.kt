package app.navigation2

import android.os.Bundle

/**
 * Screen identified by an int code, carrying its navigation arguments.
 *
 * @param code code of the screen to start from.
 */
class CodeScreen(
    val code: Int,
    val args: Bundle,
) : NavigationScreen
