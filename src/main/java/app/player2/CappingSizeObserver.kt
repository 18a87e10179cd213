package app.player2

import android.util.Log
import ru.yandex.video.player.provider.model.SurfaceSize
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Наблюдатель за изменениями [SurfaceSize], который логирует новое значение
 * и передает его в [CappingController.listener], если он задан.
 *
 * @property owner Владелец [CappingController], который содержит слушателя.
 */
class CappingSizeObserver(
    initialValue: SurfaceSize,
    val owner: CappingController
) : ObservableProperty<SurfaceSize>(initialValue) {
    /**
     * Runs after every assignment, even when the new size equals the old one.
     */
    override fun afterChange(
        property: KProperty<*>,
        oldValue: SurfaceSize,
        newValue: SurfaceSize
    ) {
        val data = newValue
        Log.i("YP:Capping", "Capping adjusted: $oldValue -> $data")
        // Skipped when no listener is set; the value is not replayed to a listener attached later.
        owner.listener?.cappingSize = data
    }
}
