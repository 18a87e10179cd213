package ru.yandex.video.ott.data.exception

/**
 * Exception signalling that an action is forbidden by a license
 */
class ForbiddenByLicenseException(cause: Throwable? = null): RuntimeException(cause)
