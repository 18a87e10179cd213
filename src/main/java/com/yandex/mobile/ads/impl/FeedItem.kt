package com.yandex.mobile.ads.impl

/** An ad of the SDK's ad feed; [id] tells it apart from the feed's other ads. */
internal class FeedItem(val id: String) : ListItem {
    override fun isSameAs(other: ListItem): Boolean = other is FeedItem && other.id == id
}
