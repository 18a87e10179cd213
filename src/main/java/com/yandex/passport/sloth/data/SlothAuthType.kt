package com.yandex.passport.sloth.data

/**
 * How the web page logged the account in.
 */
enum class SlothAuthType { EMPTY, PASSWORD, REGISTRATION, MAGIC_LINK, SMS, LOGIN_RESTORE, REG_NEO_PHONISH }
