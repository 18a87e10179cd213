package com.yandex.mobile.ads.impl

/** A VAST ad (inline or wrapper) with its creatives. */
class VideoAdResponse(val creatives: List<Creative>)

/** The icons of a VAST ad; WrapperAdMerger holds one, no member is called yet. */
class IconsProvider
