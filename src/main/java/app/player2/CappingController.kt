package app.player2

import android.annotation.SuppressLint
import capping.CappingListener
import ru.yandex.video.player.provider.model.SurfaceSize

/**
 * Контроллер, вычисляющий размер ограничения [SurfaceSize] и передающий
 * его изменения в [listener].
 *
 * @property width Ширина для [SurfaceSize].
 *           По умолчанию [Int.MAX_VALUE].
 * @property height Высота, используемая при включенном [useCappedHeight].
 *           По умолчанию [Int.MAX_VALUE].
 * @property maxHeight Высота, используемая при выключенном [useCappedHeight].
 *           Всегда [Int.MAX_VALUE].
 * @property useCappedHeight Флаг выбора между [height] и [maxHeight].
 */
@SuppressLint("LogNotTimber")
class CappingController {

    /**
     * Int.MAX_VALUE in either dimension means no capping along that axis.
     */
    var width: Int = Int.MAX_VALUE

    var height: Int = Int.MAX_VALUE

    private val maxHeight: Int = Int.MAX_VALUE

    /**
     * Not read by any code in this class.
     */
    var isActive: Boolean = false

    var useCappedHeight: Boolean = false

    var listener: CappingListener? = null

    /**
     * Initial size is computed during construction from the default fields, so it is Int.MAX_VALUE
     * by Int.MAX_VALUE.
     */
    private val cappingSizeObserver = CappingSizeObserver(
        initialValue = buildCappingSize(),
        owner = this
    )

    /**
     * Every assignment goes through CappingSizeObserver, which logs it and forwards it to the
     * listener.
     */
    private var cappingSize: SurfaceSize by cappingSizeObserver

    /**
     * Создает [SurfaceSize] с использованием значения высоты, которое
     * соответствует [useCappedHeight].
     */
    private fun buildCappingSize(): SurfaceSize {
        // With useCappedHeight false the height is always Int.MAX_VALUE, e.g. width 1280 gives
        // 1280 x MAX_VALUE.
        return SurfaceSize(
            width,
            if (useCappedHeight) {
                height
            } else {
                maxHeight
            }
        )
    }

    /**
     * Пересчитывает размер ограничения; переданное значение не используется.
     */
    fun onMaxHeightChanged(value: Int?) {
        // Changes to width, height or useCappedHeight take effect only once this is called.
        updateCappingSize()
    }

    /**
     * Пересчитывает размер ограничения и сохраняет его в [cappingSize].
     */
    private fun updateCappingSize() {
        cappingSize = buildCappingSize()
    }
}
