package com.yandex.mobile.ads.impl

/** The result of one visibility check of an ad view: whether it passed, or the first check that failed. */
class TrackingResult(val status: Status) {

    enum class Status(val code: String) {
        SUCCESS("success"),
        APPLICATION_INACTIVE("application_inactive"),
        SUPERVIEW_HIDDEN("superview_hidden"),
        VISIBLE_AREA_TOO_SMALL("visible_area_too_small"),
        NOT_VISIBLE_FOR_PERCENT("not_visible_for_percent"),
    }
}
