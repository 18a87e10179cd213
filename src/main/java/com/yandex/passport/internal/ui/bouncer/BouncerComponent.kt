package com.yandex.passport.internal.ui.bouncer

/** The bouncer screen's component. */
interface BouncerComponent {

    /** Keeps one value of the screen, which [BindingProvider] hands out once it is set. */
    class Holder {
        @JvmField
        var value: Any? = null
    }
}
