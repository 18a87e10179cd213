package com.yandex.rhythm.core.tracker

import android.os.Parcelable

/**
 * Components implementing this interface determine that user action has lead
 * to sending tracking event.
 */
interface UserActionEventSource : Parcelable
