package com.yandex.passport.internal.push

/**
 * A value of the push subscription manager's eight-value form (SwitchingUiProviderFactory, case 0).
 * No file calls a member of it, so it has none.
 */
class PushRegistrationHelper
