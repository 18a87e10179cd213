package app.player2

import playback.PrepareParams

/**
 * Обратный вызов, который заполняет [PrepareParams.Builder].
 * [PrepareParams.Builder.runPlayWhenReady] включается только при [autoPlay] и выключенном [isAd],
 * [PrepareParams.Builder.keepPosition] берется из [keepPosition].
 *
 * @property autoPlay Разрешено ли автовоспроизведение.
 * @property isAd Флаг, запрещающий автовоспроизведение.
 * @property keepPosition Значение для [PrepareParams.Builder.keepPosition].
 */
class DelegatePrepareParamsCallback(
    private val autoPlay: Boolean,
    private val isAd: Boolean,
    private val keepPosition: Boolean
) : (PrepareParams.Builder) -> Unit {
    override operator fun invoke(params: PrepareParams.Builder) {
        // Ads never auto-start: autoPlay true with isAd true gives false.
        params.runPlayWhenReady = autoPlay && !isAd

        // Copied unchanged, independent of autoPlay and isAd.
        params.keepPosition = keepPosition
    }
}
