package com.yandex.passport.sloth.command.data

/**
 * Account types as the web pages name them (see AccountTypeNameMapper).
 */
enum class AccountType { NORMAL, LITE, SOCIAL, PDD, PHONE, MAIL, MUSIC_PHONISH, CHILDREN }
