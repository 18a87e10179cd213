/*
 * On each activity creation, reads the display metrics and publishes their pixel and dp sizes into
 * a state flow. The flow holds null until the first creation.
 */
package app.core

import app.activity.ActivityCallback as ActivityCreationListener
import com.yandex.rhythm.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ScreenParamsProvider : ActivityCreationListener {

    val screenParams = MutableStateFlow<Params?>(
        value = null
    )

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onActivityCreated(activity: MainActivity) {
        with(activity.resources.displayMetrics) {
            if (density == 0f) {
                // The dp values below are computed by dividing by density
                return
            }

            // Emits on the IO dispatcher. MutableStateFlow ignores a value equal to the current
            // one, so an unchanged screen triggers no new emission.
            scope.launch {
                // The dp values are truncated. For example, a height of 2400 px at density 2.75
                // gives 872.7, stored as 872 dp.
                val newParams = Params(
                    heightPixels = heightPixels,
                    widthPixels = widthPixels,
                    heightDP = (heightPixels / density).toInt(),
                    widthDP = (widthPixels / density).toInt(),
                    density = density
                )

                screenParams.emit(
                    value = newParams
                )
            }
        }
    }

    data class Params(
        val heightPixels: Int,
        val widthPixels: Int,
        val heightDP: Int,
        val widthDP: Int,
        val density: Float
    )

}
