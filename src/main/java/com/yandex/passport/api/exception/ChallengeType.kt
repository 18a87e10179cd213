package com.yandex.passport.api.exception

/** The kind of challenge the backend asks for before it lets the action through. */
public enum class ChallengeType {
    DEFAULT,
    NUMBER,
}
