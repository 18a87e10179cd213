package com.yandex.mobile.ads.impl

/** Gives the views of a native ad that take clicks; a binder is made with it (no member is called yet). */
internal interface ClickableViewsProvider
