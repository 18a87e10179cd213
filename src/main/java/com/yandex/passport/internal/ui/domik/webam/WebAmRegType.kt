package com.yandex.passport.internal.ui.domik.webam

/**
 * Which registration the web login offers (the web_am_reg_type flag, stored by ordinal).
 */
enum class WebAmRegType {
    PORTAL,
    NEOPHONISH,
    DOREGISH,
    NOTHING,
}
