package com.yandex.passport.internal.ui.bouncer.roundabout.items

/** The account list's "add account" row, as an item of the list: [WishItem] binds it. */
internal object ClearPagesStatement
