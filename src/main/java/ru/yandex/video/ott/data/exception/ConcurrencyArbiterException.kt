/*
 * Sealed set of unchecked failures from a concurrency arbiter, so a `when` over them can be
 * exhaustive.
 */
package ru.yandex.video.ott.data.exception

import ru.yandex.video.ott.data.dto.Ott

sealed class ConcurrencyArbiterException : RuntimeException() {

    /**
     * Carries no arbiter config, unlike the other two cases.
     */
    class Unknown : ConcurrencyArbiterException()

    data class TooManyStreams(
        val arbiterConfig: Ott.ConcurrencyArbiterConfig,
    ) : ConcurrencyArbiterException()

    data class TooManyStreamsSoft(
        val arbiterConfig: Ott.ConcurrencyArbiterConfig,
    ) : ConcurrencyArbiterException()
}
