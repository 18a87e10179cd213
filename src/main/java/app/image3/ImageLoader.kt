package app.image3

import androidx.compose.runtime.MutableState
import com.yandex.rhythm.image.error.ImageLoadException

/** The state of one image load: its [loadStatus], and the callback told when the load fails. */
interface ImageLoader {

    /** Told about a failed load before [loadStatus] switches to [LoadStatus.Error]; null for none. */
    val onError: ((ImageLoadException) -> Unit)?

    val loadStatus: MutableState<LoadStatus>

    enum class LoadStatus { Loading, Loaded, Error }
}
