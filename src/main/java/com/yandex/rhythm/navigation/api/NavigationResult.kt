/*
 * Declares the parcelable base type for results that navigation returns.
 */
package com.yandex.rhythm.navigation.api

import android.os.Parcelable

public interface NavigationResult : Parcelable
