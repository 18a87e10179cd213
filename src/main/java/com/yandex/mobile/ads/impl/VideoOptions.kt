package com.yandex.mobile.ads.impl

/** The options of a native ad's video, which its view, controls and player are made with (no member is read yet). */
internal class VideoOptions
