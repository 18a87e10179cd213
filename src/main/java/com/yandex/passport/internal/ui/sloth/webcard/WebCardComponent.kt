package com.yandex.passport.internal.ui.sloth.webcard

/** The web card's component: the sloth slab component, which builds the card's sloth screen. */
internal typealias WebCardComponent = di.ComponentBuilder.Component
