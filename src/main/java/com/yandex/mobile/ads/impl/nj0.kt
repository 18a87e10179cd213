package com.yandex.mobile.ads.impl

/** A listener kept in a set owned by [uh0]'s callers. */
interface nj0
