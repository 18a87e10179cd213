package com.yandex.mobile.ads.impl

/** A native ad asset that is a list of links of one [type], each with its title and URL. */
internal class LinkListValue(val type: String, val items: List<Link>) {
    class Link(val title: String, val url: String)
}
