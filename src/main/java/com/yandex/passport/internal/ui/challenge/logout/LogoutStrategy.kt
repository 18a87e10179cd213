package com.yandex.passport.internal.ui.challenge.logout

/**
 * How a logout that needs a challenge is carried out; the logout challenge's provider hands one to
 * the [LogoutChallengeProcessor]. No file calls a member of it yet.
 */
interface LogoutStrategy
