package com.yandex.mobile.ads.impl

/** An item of an ad list; [isSameAs] tells whether two items show the same thing. */
internal interface ListItem {
    fun isSameAs(other: ListItem): Boolean
}
