package com.yandex.passport.common.exception

/** The account has no (valid) master token, so nothing can be asked on its behalf. */
class MissingMasterTokenException : Exception("Master token is missing")
