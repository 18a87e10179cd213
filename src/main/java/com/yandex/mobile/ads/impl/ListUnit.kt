package com.yandex.mobile.ads.impl

/** A row of the debug panel's lists. */
internal sealed class ListUnit {
    /** The row of an ad unit; it carries no data of its own to show. */
    class AdUnit : ListUnit()
}
