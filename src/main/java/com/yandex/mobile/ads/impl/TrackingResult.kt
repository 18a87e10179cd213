package com.yandex.mobile.ads.impl

/** The outcome of an impression visibility check: [status] says which check failed, if any. */
internal class TrackingResult(val status: Status) {

    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    enum class Status(val code: Int) {
        SUCCESS(0),
        SUPERVIEW_HIDDEN(1),
        VISIBLE_AREA_TOO_SMALL(2),
        NOT_VISIBLE_FOR_PERCENT(3),
        APPLICATION_INACTIVE(4),
    }
}
