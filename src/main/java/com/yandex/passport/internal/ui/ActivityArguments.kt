package com.yandex.passport.internal.ui

import android.app.Activity

/** What an activity of the SDK was opened with, read from its intent; [activity] is that activity. */
internal open class ActivityArguments<A : Activity>(val activity: A)
