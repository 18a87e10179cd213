package com.yandex.passport.internal.ui

import com.yandex.passport.internal.ui.challenge.ChallengeHelper

/** The challenge screens' module value: the helper that `SlothParamsProvider` (id 1) hands out. */
class ChallengeHelperModule(@JvmField val challengeHelper: ChallengeHelper)
