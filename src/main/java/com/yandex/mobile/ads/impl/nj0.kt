package com.yandex.mobile.ads.impl

/** A listener kept in a set owned by [ListenerSetUpdater]'s callers. */
interface nj0
