/*
 * Signals that a challenge is required; the no-argument constructor delegates with
 * ChallengeType.DEFAULT, whose name ends up in the message.
 */
package com.yandex.passport.api.exception

public class ChallengeRequiredException : PassportException {
    public constructor() : this(ChallengeType.DEFAULT)

    @Suppress("MemberVisibilityCanBePrivate")
    public constructor(type: ChallengeType) : super("Challenge required. Challenge type: ${type.name}")

    internal constructor(message: String) : super(message)
}
